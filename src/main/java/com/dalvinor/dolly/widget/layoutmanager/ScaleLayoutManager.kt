package com.dalvinor.dolly.widget.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * The home carousel: a horizontal row whose centred item is drawn at centerScale/centerAlpha and
 * whose neighbours shrink and fade toward sideScale/sideAlpha. edgeDistance, visibleItemLimit and
 * infinite are taken as set by the caller, but this layout neither limits nor loops the row.
 */
class ScaleLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    var edgeDistance = Int.MAX_VALUE
    var visibleItemLimit = -1
    var itemSpacing = 0
    var sideScale = 0.8f
    var centerScale = 1.0f
    var centerAlpha = 1.0f
    var sideAlpha = 1.0f
    var infinite = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        applyScale()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        applyScale()
        return scrolled
    }

    private val spacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Half the spacing on each side, so neighbours are itemSpacing apart.
            outRect.left = itemSpacing / 2
            outRect.right = itemSpacing / 2
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(spacingDecoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(spacingDecoration)
        super.onDetachedFromWindow(view, recycler)
    }

    private fun applyScale() {
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val itemWidth = getDecoratedMeasuredWidth(child).toFloat().coerceAtLeast(1f)
            // 0 at the centre, 1 one item width away and beyond.
            val fraction = min(abs(childCenter - center) / itemWidth, 1f)
            val scale = centerScale + (sideScale - centerScale) * fraction
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = centerAlpha + (sideAlpha - centerAlpha) * fraction
        }
    }
}
