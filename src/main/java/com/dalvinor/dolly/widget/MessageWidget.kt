package com.dalvinor.dolly.widget

import android.os.Bundle

/**
 * Binds recycled SwipeRevealLayout rows to item ids, so a row keeps its open or closed state by
 * id. With enabled set, opening one row closes the others.
 */
class MessageWidget : StateSaver {
    var enabled = false

    private val openIds = mutableSetOf<String>()
    private val layouts = mutableMapOf<String, SwipeRevealLayout>()

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.entries.removeAll { it.value === layout }
        layouts[id] = layout
        layout.onStateChanged = null
        if (id in openIds) layout.openMenu(false) else layout.closeMenu(false)
        layout.onStateChanged = { row, open ->
            if (open) {
                if (enabled) openIds.clear()
                if (enabled) layouts.filterValues { it !== row }.values.forEach { it.closeMenu(true) }
                openIds.add(id)
            } else {
                openIds.remove(id)
            }
        }
    }

    override fun saveState(outState: Bundle) {
        outState.putStringArrayList(KEY, ArrayList(openIds))
    }

    override fun restoreState(inState: Bundle?) {
        inState?.getStringArrayList(KEY)?.let {
            openIds.clear()
            openIds.addAll(it)
        }
    }

    private companion object {
        const val KEY = "swipe_open_ids"
    }
}
