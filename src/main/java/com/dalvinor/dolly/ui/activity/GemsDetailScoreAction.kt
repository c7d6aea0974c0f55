/*
 * Stores the chosen year and month, shows them, then reloads the paged list.
 */
package com.dalvinor.dolly.ui.activity

internal class GemsDetailScoreAction(private val activity: GemsDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int) {
        activity.year = year
        activity.month = month
        // The month is zero-padded to two digits, so year 7 and month 5 show as "7.05".
        activity.binding.tvDate.text = String.format("%d.%02d", activity.year, activity.month)
        activity.pagingAdapter.refresh()
    }
}
