/*
 * Lets the user drag the top child of a row sideways with a ViewDragHelper to uncover the child
 * beneath it. Measuring gives both children the row's height, and layout puts the action view at
 * the right edge and the main view at paddingLeft when closed or openLeft when open. Drags are
 * clamped between those two positions; on release, or through openMenu and closeMenu, settle
 * records isOpened, moves the main view by animation or by a new layout, and calls onStateChanged
 * only when the state flips. A row with fewer than two children ignores touches.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max
import kotlin.math.min

/**
 * A row whose last child (the main view) slides left to reveal the first child (the action view,
 * laid out under the right edge of the main view).
 */
class SwipeRevealLayout(context: Context, set: AttributeSet?) : ViewGroup(context, set) {

    /**
     * Changed only by settle; onLayout reads it to place the main view.
     */
    var isOpened = false
        private set

    /**
     * Called by settle with this row and the new state, only when the state actually changed.
     */
    internal var onStateChanged: ((SwipeRevealLayout, Boolean) -> Unit)? = null

    /**
     * The last child is drawn on top, so it is the one that slides.
     */
    private val mainView: View get() = getChildAt(childCount - 1)
    private val actionView: View? get() = if (childCount > 1) getChildAt(0) else null
    /**
     * The main view's left edge when fully open, e.g. padding 0 and an action view 120 wide give
     * -120.
     */
    private val openLeft: Int get() = paddingLeft - (actionView?.width ?: 0)

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        // Only the main view can be dragged; the action view stays in place.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean = child === mainView

        // Clamps the drag between openLeft and paddingLeft, e.g. with openLeft -120 a drag to -200
        // stops at -120 and a drag to 30 stops at 0.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            max(openLeft, min(left, paddingLeft))

        // With no action view the range is 0 and no horizontal drag can start.
        override fun getViewHorizontalDragRange(child: View): Int = actionView?.width ?: 0

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A fling opens when it goes left; without velocity the row opens past the midpoint,
            // e.g. left -70 is below (0 + -120) / 2 = -60, so it opens.
            val open = if (xvel != 0f) xvel < 0 else releasedChild.left < (paddingLeft + openLeft) / 2
            settle(open, true)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            invalidate()
        }
    })

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            height = max(height, child.measuredHeight)
            width = max(width, child.measuredWidth)
        }
        // Sizes the row from its widest and tallest child plus padding, then lets resolveSize fit
        // that to the parent's spec.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
        // Both children take the row's height; the main view also takes its width.
        val childHeight = MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        mainView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            childHeight
        )
        // The action view keeps its own measured width but is remeasured exactly, with the row's
        // height.
        actionView?.let { it.measure(MeasureSpec.makeMeasureSpec(it.measuredWidth, MeasureSpec.EXACTLY), childHeight) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The right edge inside the padding, in this view's own coordinates.
        val right = r - l - paddingRight
        actionView?.let { it.layout(right - it.measuredWidth, paddingTop, right, paddingTop + it.measuredHeight) }
        // Layout reapplies the stored state, so the requestLayout in settle moves the main view
        // without animation.
        val left = if (isOpened) openLeft else paddingLeft
        mainView.layout(left, paddingTop, left + mainView.measuredWidth, paddingTop + mainView.measuredHeight)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With no action view there is nothing to reveal, so touches pass through.
        if (childCount < 2) return false
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (childCount < 2) return false
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true
    }

    override fun computeScroll() {
        // Advances the settle animation each frame until the helper reports it finished.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    fun openMenu(animation: Boolean) = settle(true, animation)

    fun closeMenu(animation: Boolean) = settle(false, animation)

    private fun settle(open: Boolean, animation: Boolean) {
        // Compared before isOpened is updated, so the listener fires only on a real change.
        val changed = isOpened != open
        isOpened = open
        val left = if (open) openLeft else paddingLeft
        // An unlaid-out view has no position to slide from, so that case goes through
        // requestLayout instead.
        if (animation && isLaidOut) {
            if (dragHelper.smoothSlideViewTo(mainView, left, paddingTop)) postInvalidateOnAnimation()
        } else {
            // Stops any running slide so it cannot move the view after the new layout.
            dragHelper.abort()
            requestLayout()
        }
        if (changed) onStateChanged?.invoke(this, open)
    }
}
