// Stand-in for the outside library zhpan IndicatorView (com.zhpan.indicator): only the members this
// app calls. A row of rounded sliders, one per page of a ViewPager2; the current page's slider is
// wider and brighter and follows the swipe.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

open class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var normalSliderWidth = 8 * resources.displayMetrics.density
    private var checkedSliderWidth = normalSliderWidth
    private var sliderHeight = normalSliderWidth / 2
    private val normalColor = Color.argb(102, 255, 255, 255)
    private val checkedColor = Color.WHITE

    private var pageCount = 0
    private var position = 0
    private var positionOffset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** Slider widths in px: pages other than the current one, and the current one. */
    fun setSliderWidth(normalSliderWidth: Float, checkedSliderWidth: Float) {
        this.normalSliderWidth = normalSliderWidth
        this.checkedSliderWidth = checkedSliderWidth
        requestLayout()
    }

    /** Slider height in px; it is also the gap between sliders. */
    fun setSliderHeight(sliderHeight: Float) {
        this.sliderHeight = sliderHeight
        requestLayout()
    }

    /** Shows the pages of [viewPager] (its adapter's item count) and follows its scrolling. */
    fun setupWithViewPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                this@IndicatorView.position = position
                this@IndicatorView.positionOffset = positionOffset
                updatePageCount(viewPager)
                invalidate()
            }
        })
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updatePageCount(viewPager)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updatePageCount(viewPager)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updatePageCount(viewPager)
        })
        position = viewPager.currentItem
        updatePageCount(viewPager)
    }

    private fun updatePageCount(viewPager: ViewPager2) {
        val count = viewPager.adapter?.itemCount ?: 0
        if (count != pageCount) {
            pageCount = count
            requestLayout()
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageCount == 0) 0f else
            checkedSliderWidth + (pageCount - 1) * normalSliderWidth + (pageCount - 1) * sliderHeight
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((sliderHeight + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (pageCount <= 1) return
        val top = paddingTop + (height - paddingTop - paddingBottom - sliderHeight) / 2
        val radius = sliderHeight / 2
        var left = paddingLeft.toFloat()
        for (i in 0 until pageCount) {
            // The current slider narrows while the next one widens as the swipe goes on.
            val checked = when (i) {
                position -> 1 - positionOffset
                position + 1 -> positionOffset
                else -> 0f
            }
            val sliderWidth = normalSliderWidth + (checkedSliderWidth - normalSliderWidth) * checked
            paint.color = if (checked >= 0.5f) checkedColor else normalColor
            rect.set(left, top, left + sliderWidth, top + sliderHeight)
            canvas.drawRoundRect(rect, radius, radius, paint)
            left += sliderWidth + sliderHeight
        }
    }
}
