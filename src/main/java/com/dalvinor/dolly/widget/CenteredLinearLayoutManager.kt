/*
 * Linear layout manager that always has RecyclerView lay out 180 extra pixels beyond both the
 * start and end edges, preparing nearby off-screen items.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenteredLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = 180
        extraLayoutSpace[1] = 180
    }
}
