package com.dalvinor.dolly.ui.activity

import kotlin.Pair

internal class GemsDetailNameAction(private val activity: GemsDetailActivity) : (Pair<String, String>) -> Unit {
    override fun invoke(type: Pair<String, String>) {
        activity.selectedType = type
        activity.binding.typeText.text = activity.selectedType.second
        activity.pagingAdapter.refresh()
    }
}
