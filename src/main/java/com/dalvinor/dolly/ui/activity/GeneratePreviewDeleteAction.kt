/*
 * Deletes the previewed role under a loading indicator, then closes the screen. The remote delete
 * runs only for a positive createId, and GenerateSuccess follows only if it returns.
 * GenerateFailure is posted every time afterwards, so a successful delete posts both events before
 * the local row is removed by roleId.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import app.api.BotApiClient
import app.base.launchLoading
import app.model.GenerateFailure
import app.model.GenerateSuccess
import app.sharing.AppRepository
import com.dalvinor.dolly.database.GenerateDatabase

internal class GeneratePreviewDeleteAction(private val activity: GeneratePreviewActivity) :
    () -> Unit
{
    override fun invoke() {
        activity.lifecycleScope.launchLoading {
            if (activity.viewModel.role.createId > 0) {
                // A failed remote delete does not stop the local cleanup below
                runCatching {
                    BotApiClient.api.deleteUserRole(mapOf("draft_id_list" to activity.viewModel.role.createId.toString()))
                    AppRepository.post(GenerateSuccess())
                }
            }
            AppRepository.post(GenerateFailure())
            GenerateDatabase.getDao().deleteById(activity.viewModel.roleId)
            activity.finish()
        }
    }
}
