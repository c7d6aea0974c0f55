/*
 * Writes the preview's current role, keyword list included, back through the GenerateDatabase
 * DAO's insert.
 */
package com.dalvinor.dolly.ui.activity

import com.dalvinor.dolly.database.GenerateDatabase
import kotlinx.coroutines.CoroutineScope

class RemoveKeywordCoroutine(
    private val activity: GeneratePreviewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val role = activity.viewModel.role
        GenerateDatabase.getDao().insert(role)

        return Unit
    }
}
