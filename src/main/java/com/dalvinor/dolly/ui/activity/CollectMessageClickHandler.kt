/*
 * Shows an uncollect confirmation dialog when a collected message is clicked, and only its
 * negative-button callback acts: it runs the collect use case for that message id under a loading
 * indicator, then shows the refresh spinner and reloads the list.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import app.ui.adapter.MessageAdapter2
import app.base.launchLoading
import com.dalvinor.dolly.model.MainMessage
import com.dolly.ai.R
import dialog2.showCommonDialog
import usecase.collectUseCase

internal class CollectMessageClickHandler(
    private val activity: CollectActivity,
    private val refresher: MessageAdapter2,
) : (MainMessage) -> Unit {
    override fun invoke(message: MainMessage) {
        activity.showCommonDialog {
            subtitle = activity.getString(R.string.uncollect)
            onNegative = {
                activity.lifecycleScope.launchLoading {
                    collectUseCase(message.messageId)
                    activity.binding.refresh.isRefreshing = true
                    refresher.refresh()
                }
            }
        }
    }
}
