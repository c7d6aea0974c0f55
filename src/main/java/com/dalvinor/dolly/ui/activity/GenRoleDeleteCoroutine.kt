/*
 * Deletes the view model's current role from the GenerateDatabase DAO by roleId, then finishes the
 * activity after the suspending delete returns.
 */
package com.dalvinor.dolly.ui.activity

import com.dalvinor.dolly.database.GenerateDatabase
import kotlinx.coroutines.CoroutineScope

class GenRoleDeleteCoroutine(
    private val activity: GenRoleActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GenerateDatabase.getDao().deleteById(activity.viewModel.role.roleId)
        activity.finish()
    }
}
