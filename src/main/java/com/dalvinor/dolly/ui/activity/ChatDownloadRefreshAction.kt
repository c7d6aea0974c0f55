/*
 * Reloads ChatDownloadActivity's list by calling refresh() on its adapter.
 */
package com.dalvinor.dolly.ui.activity

class ChatDownloadRefreshAction(
    private val activity: ChatDownloadActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.adapter.refresh()
    }
}
