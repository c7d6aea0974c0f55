/*
 * Reloads the gems detail paged list through its adapter.
 */
package com.dalvinor.dolly.ui.activity

internal class GemsDetailRefreshAction(private val activity: GemsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.pagingAdapter.refresh()
    }
}
