/*
 * RecyclerView whose fading edges are drawn at the view's outer bounds instead of inside its
 * padding.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class FadingEdgeRecyclerView(context: Context,set: AttributeSet?): RecyclerView(context,set) {


    /**
     * Returning true makes View add the offsets below; negative left and top and positive right
     * and bottom cancel out the padding.
     */
    final override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

    override fun getLeftPaddingOffset(): Int {
        return -paddingLeft
    }

    override fun getRightPaddingOffset(): Int {
        return paddingRight
    }

    override fun getTopPaddingOffset(): Int {
        return -paddingTop
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }

}
