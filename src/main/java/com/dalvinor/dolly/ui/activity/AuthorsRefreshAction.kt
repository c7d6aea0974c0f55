/*
 * Reloads the authors list by asking the activity's adapter to refresh its data.
 */
package com.dalvinor.dolly.ui.activity

internal class AuthorsRefreshAction(private val activity: AuthorsActivity) : () -> Unit {
    override fun invoke() {
        activity.adapter.refresh()
    }
}
