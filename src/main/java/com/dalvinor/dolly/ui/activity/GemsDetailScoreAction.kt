package com.dalvinor.dolly.ui.activity

internal class GemsDetailScoreAction(private val activity: GemsDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int) {
        activity.selectedYear = year
        activity.selectedMonth = month
        // The month is zero-padded to two digits, so month 3 shows as ".03".
        activity.binding.dateText.text = String.format("%d.%02d", activity.selectedYear, activity.selectedMonth)
        activity.pagingAdapter.refresh()
    }
}
