/*
 * Launches the role save and finish on the activity's lifecycleScope, so the work is cancelled if
 * the activity is destroyed first.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
class GeneratePreviewExitAction(
    private val activity: GeneratePreviewActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.lifecycleScope.launch(block = DeleteRoleAndFinishCoroutine(activity))
    }
}
