package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineLauncher

class GeneratePreviewExitAction(
    private val activity: GeneratePreviewActivity
) : Function0<Unit> {

    override fun invoke() {
        // Runs in lifecycleScope, so destroying the activity cancels the save.
        CoroutineLauncher.launch(activity.lifecycleScope, null, DeleteRoleAndFinishCoroutine(activity))
    }
}
