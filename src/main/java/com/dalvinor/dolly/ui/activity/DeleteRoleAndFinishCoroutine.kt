/*
 * Inserts the preview's current role through the GenerateDatabase DAO and then closes
 * GeneratePreviewActivity. finish() runs only after insert returns, so an exception from insert
 * leaves the activity open.
 */
package com.dalvinor.dolly.ui.activity

import com.dalvinor.dolly.database.GenerateDatabase
import kotlinx.coroutines.CoroutineScope

class DeleteRoleAndFinishCoroutine(
    private val activity: GeneratePreviewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val role = activity.viewModel.role
        GenerateDatabase.getDao().insert(role)

        activity.finish()
        return Unit
    }
}
