// Stand-in for the outside library ConsecutiveScroller (com.donkingliang.consecutivescroller): only
// what this app uses. A vertical layout that scrolls as one page: its children are stacked, a child
// that scrolls by itself (a list, a ConsecutiveViewPager2) is at most as tall as the layout, and a
// vertical drag first scrolls the layout until such a child fills it, then the child.
package com.donkingliang.consecutivescroller

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ScrollingView
import androidx.core.view.ViewCompat
import kotlin.math.abs

open class ConsecutiveScrollerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs), NestedScrollingParent3, NestedScrollingChild3 {

    private val parentHelper = NestedScrollingParentHelper(this)
    private val childHelper = NestedScrollingChildHelper(this).apply { isNestedScrollingEnabled = true }
    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f
    private var dragging = false
    private var contentHeight = 0

    private val scrollRange: Int
        get() = (contentHeight - height).coerceAtLeast(0)

    /**
     * Only ScrollingView and ConsecutiveViewPager2 children count as scrolling their own content
     * here. The library also takes children that implement its IConsecutiveScroller interface.
     */
    private fun View.scrollsItself() = this is ScrollingView || this is ConsecutiveViewPager2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewport = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        val bounded = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
        var content = 0
        var maxWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val heightSpec = when {
                bounded && (child.scrollsItself() || lp.height == LayoutParams.MATCH_PARENT) -> {
                    val available = (viewport - lp.topMargin - lp.bottomMargin).coerceAtLeast(0)
                    if (lp.height >= 0) MeasureSpec.makeMeasureSpec(minOf(lp.height, available), MeasureSpec.EXACTLY)
                    else MeasureSpec.makeMeasureSpec(available, if (lp.height == LayoutParams.MATCH_PARENT) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST)
                }
                lp.height >= 0 -> MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }
            val widthSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width)
            child.measure(widthSpec, heightSpec)
            content += child.measuredHeight + lp.topMargin + lp.bottomMargin
            maxWidth = maxOf(maxWidth, child.measuredWidth + lp.leftMargin + lp.rightMargin)
        }
        contentHeight = content + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            top += lp.topMargin
            val left = paddingLeft + lp.leftMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            top += child.measuredHeight + lp.bottomMargin
        }
        scrollTo(0, scrollY)
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(0, y.coerceIn(0, scrollRange))
    }

    override fun computeVerticalScrollRange() = contentHeight

    override fun computeVerticalScrollOffset() = scrollY

    override fun computeVerticalScrollExtent() = height

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            postInvalidateOnAnimation()
        }
    }

    // Drags that start outside a scrolling child (which takes them through nested scrolling)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                dragging = false
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && nestedScrollAxes == ViewCompat.SCROLL_AXIS_NONE &&
                abs(ev.y - lastY) > touchSlop && scrollRange > 0
            ) {
                dragging = true
                lastY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                if (!scroller.isFinished) scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = (lastY - event.y).toInt()
                if (!dragging && abs(dy) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    scrollBy(0, dy)
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging && event.actionMasked == MotionEvent.ACTION_UP) {
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocity = -tracker.yVelocity.toInt()
                    if (abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, scrollY, 0, velocity, 0, 0, 0, scrollRange)
                        postInvalidateOnAnimation()
                    }
                }
                dragging = false
                tracker.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    // Nested scrolling: as a parent of the scrolling children, and as a child of an outer layout

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int) =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        if (!scroller.isFinished) scroller.abortAnimation()
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // An outer layout collapses first; then this one scrolls its content up before the child does.
        val parentConsumed = IntArray(2)
        dispatchNestedPreScroll(dx, dy, parentConsumed, null, type)
        val rest = dy - parentConsumed[1]
        var own = 0
        if (rest > 0) {
            own = minOf(rest, scrollRange - scrollY)
            scrollBy(0, own)
        }
        consumed[1] = parentConsumed[1] + own
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        // What the child could not scroll moves this layout, and what is left goes to an outer one.
        val own = dyUnconsumed.coerceIn(-scrollY, scrollRange - scrollY)
        scrollBy(0, own)
        consumed[1] += own
        dispatchNestedScroll(0, dyConsumed + own, 0, dyUnconsumed - own, null, type, consumed)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) =
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    override fun getNestedScrollAxes() = parentHelper.nestedScrollAxes

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float) =
        dispatchNestedPreFling(velocityX, velocityY)

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean) =
        dispatchNestedFling(velocityX, velocityY, consumed)

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled() = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int, type: Int) = childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) = childHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(type: Int) = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int, consumed: IntArray
    ) = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int
    ) = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int) =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    /**
     * Plain MarginLayoutParams drop the library's own layout attributes, such as sticky children
     * and the per-child consecutive-scrolling switch. Those attributes are read by the library but
     * have no effect in this stub.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams
}
