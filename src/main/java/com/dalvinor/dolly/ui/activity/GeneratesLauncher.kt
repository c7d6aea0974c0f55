/*
 * Submits the draft and, only on success, opens GeneratesActivity over a cleared stack, then posts
 * update and saved events.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import app.model.RoleUpdateEvent
import app.model.RoleSavedEvent
import app.sharing.AppRepository
internal class GeneratesLauncher(private val activity: GeneratePreviewActivity) {

    suspend fun launch() {
        // 提交到后台
        if (activity.viewModel.submit()) {
            activity.startActivity(Intent(activity, GeneratesActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("private", !activity.viewModel.role.isPublic)
            })
            AppRepository.post(RoleUpdateEvent())
            // This event makes the preview finish. A failed submit leaves the preview open.
            AppRepository.post(RoleSavedEvent())
        }
    }
}
