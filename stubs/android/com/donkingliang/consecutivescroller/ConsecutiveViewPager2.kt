// Stand-in for the outside library ConsecutiveScroller (com.donkingliang.consecutivescroller): only
// the members this app calls. A ViewPager2 wrapped so that a ConsecutiveScrollerLayout gives it the
// full height of its viewport.
package com.donkingliang.consecutivescroller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

open class ConsecutiveViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val viewPager2 = ViewPager2(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager2.adapter
        set(value) {
            viewPager2.adapter = value
        }

    val currentItem: Int
        get() = viewPager2.currentItem

    fun setCurrentItem(item: Int) {
        viewPager2.currentItem = item
    }

    fun getViewPager2(): ViewPager2 = viewPager2
}
