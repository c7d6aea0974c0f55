/*
 * Runs deleteMessageJob for one message id through launchLoading in the activity's lifecycleScope,
 * which cancels the work once the activity is destroyed.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.ui.callbacks.deleteMessageJob

class DeleteMessageAction(
    private val activity: MsgCenterActivity,
    private val msgId: Int,
) : () -> Unit {
    override fun invoke() {
        launchLoading(
            scope = activity.lifecycleScope,
            job = { deleteMessageJob(activity, msgId) }
        )
    }
}
