/*
 * A plain View backed by ShapeHelper with only measure and layout hooks. helper is open and
 * onMeasure is not final, so subclasses may replace either.
 */
package com.bravonor.shape.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import shape.ShapeHelper

open class ShapeView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
  View(context, attrs, defStyleAttr) {
  open val helper = ShapeHelper(context, this, attrs)
  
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
  
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val results = helper.measure(widthMeasureSpec, heightMeasureSpec)
    super.onMeasure(results[0], results[1])
  }
}
