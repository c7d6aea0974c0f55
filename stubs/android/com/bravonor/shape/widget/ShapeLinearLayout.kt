// Stand-in for the outside shape-view library (com.bravonor.shape.widget): only the members this
// app calls. The shape itself is drawn by shape.ShapeHelper.
package com.bravonor.shape.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import shape.ShapeHelper

open class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  LinearLayout(context, attrs) {
  val helper = ShapeHelper(context, this, attrs)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val results = helper.measure(widthMeasureSpec, heightMeasureSpec)
    super.onMeasure(results[0], results[1])
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // May be called from the super constructor before helper is assigned
    @Suppress("SENSELESS_COMPARISON")
    if (helper != null) helper.onEnabledChanged(enabled)
  }

  override fun setSelected(selected: Boolean) {
    super.setSelected(selected)
    // May be called from the super constructor before helper is assigned
    @Suppress("SENSELESS_COMPARISON")
    if (helper != null) helper.onSelectedChanged(selected)
  }
}
