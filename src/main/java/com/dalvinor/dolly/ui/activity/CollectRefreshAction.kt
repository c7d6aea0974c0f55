/*
 * Reloads the collection screen's adapter when invoked, for use as a plain callback.
 */
package com.dalvinor.dolly.ui.activity

internal class CollectRefreshAction(private val activity: CollectActivity) : () -> Unit {
    override fun invoke() {
        activity.adapter.refresh()
    }
}
