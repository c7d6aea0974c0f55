/*
 * Applies a chosen type pair: stores it, shows its label, and only then reloads the paged list.
 */
package com.dalvinor.dolly.ui.activity

import kotlin.Pair

internal class GemsDetailNameAction(private val activity: GemsDetailActivity) : (Pair<Int, String>) -> Unit {
    override fun invoke(type: Pair<Int, String>) {
        activity.selectedType = type
        activity.binding.tvType.text = activity.selectedType.second
        activity.pagingAdapter.refresh()
    }
}
