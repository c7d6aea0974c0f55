/*
 * A text view that hands shape handling to ShapeHelper at each lifecycle stage. Measure specs pass
 * through the helper before the superclass measures. The helper is told after layout and drawing,
 * on every touch, and on enabled or selected changes. The lifecycle overrides are final, so
 * subclasses cannot skip these hooks.
 */
package com.bravonor.shape.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import shape.ShapeHelper

open class ShapeTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
  val helper = ShapeHelper(context, this, attrs)
  
  final override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    helper.afterDraw()
  }
  
  final override fun onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    super.onLayout(changed, left, top, right, bottom)
    helper.afterLayout()
  }
  
  final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The helper returns adjusted width and height specs at index 0 and 1, and only those reach
    // super.onMeasure.
    val results = helper.measure(widthMeasureSpec, heightMeasureSpec)
    super.onMeasure(results[0], results[1])
  }
  
  @SuppressLint("ClickableViewAccessibility")
  final override fun onTouchEvent(event: MotionEvent): Boolean {
    helper.handleTouch(event)
    return super.onTouchEvent(event)
  }
  
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // May be called from the super constructor before helper is assigned
    if (helper != null) helper.onEnabledChanged(enabled)
  }
  
  /**
   * Unlike setEnabled, the helper hears of the change before the superclass applies it.
   */
  override fun setSelected(selected: Boolean) {
    // May be called from the super constructor before helper is assigned
    if (helper != null) helper.onSelectedChanged(selected)
    super.setSelected(selected)
  }
}
