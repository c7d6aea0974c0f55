// Stand-in for the outside shape-view library (its helper behind com.bravonor.shape.widget.Shape*):
// only the members this app calls. One helper serves all nine Shape* views.
package shape

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Paints its view's background as a [GradientDrawable]: a solid colour or a two-colour left-to-right
 * gradient, with corner radius and stroke; or a drawable given with [setBackground]. No styleable
 * attributes are read: the helper starts from the background the layout gave the view. A shape
 * drawable is copied (its corners and stroke stay when only the colour changes), a plain colour
 * becomes the solid fill, and any other drawable stays in use until the code sets a colour.
 */
open class ShapeHelper(context: Context, val helperView: View, attrs: AttributeSet?) {
  private val shape: GradientDrawable = when (val background = helperView.background) {
    is GradientDrawable -> background.constantState?.newDrawable()?.mutate() as? GradientDrawable ?: GradientDrawable()
    is ColorDrawable -> GradientDrawable().apply { setColor(background.color) }
    else -> GradientDrawable()
  }

  /** A drawable used instead of the shape, until a colour is set again. */
  private var customBackground: Drawable? =
    helperView.background?.takeUnless { it is GradientDrawable || it is ColorDrawable }

  /** Corner radius in px; [radius] is the same value. */
  var cornerRadius: Int = 0
    set(value) {
      field = value
      shape.cornerRadius = value.toFloat()
    }

  var radius: Int
    get() = cornerRadius
    set(value) {
      cornerRadius = value
    }

  /** Width:height, e.g. "168:52"; when set, the height follows the measured width. */
  var dimensionRatio: String? = null

  /** Solid fill colour, drawn at once. */
  fun h(color: Int) = setSolidColor(color)

  fun setFillColor(color: Int) = setSolidColor(color)

  fun setSolidColor(color: Int) {
    customBackground = null
    shape.setColor(color)
    apply()
  }

  /** Two-colour (or more) gradient fill from left to right, drawn at once. */
  fun i(colors: IntArray) = setGradientColors(colors)

  fun setGradientColors(colors: IntArray) {
    customBackground = null
    shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
    shape.colors = colors
    apply()
  }

  /** Direction of the gradient fill (left to right unless set after the colours). */
  var gradientOrientation: GradientDrawable.Orientation
    get() = shape.orientation
    set(value) {
      shape.orientation = value
      apply()
    }

  /** Uses [bg] instead of the shape; apply() puts it on the view. */
  fun setBackground(bg: Drawable?) {
    customBackground = bg
  }

  /** Stroke of [width] px; a null colour draws none. */
  fun setStroke(color: Int?, width: Int) {
    shape.setStroke(if (color == null) 0 else width, color ?: 0)
  }

  fun setTextColor(color: Int) {
    (helperView as? TextView)?.setTextColor(color)
  }

  /** Font weight 100..900 (400 regular, 700 bold). */
  fun setFontWeight(weight: Int) {
    val textView = helperView as? TextView ?: return
    textView.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Typeface.create(Typeface.DEFAULT, weight, false)
    } else {
      Typeface.create(Typeface.DEFAULT, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL)
    }
  }

  /** Puts the shape (or the drawable from setBackground) on the view. */
  fun apply() {
    val background = customBackground ?: shape
    shape.alpha = if (helperView.isEnabled) 255 else 128
    if (helperView.background !== background) helperView.background = background else helperView.invalidate()
  }

  fun update() = apply()

  fun refresh() = apply()

  fun invalidate() = helperView.invalidate()

  /** Returns the measure specs to use: with a ratio set, the height is fixed from the width. */
  fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
    val ratio = dimensionRatio?.split(':')?.mapNotNull { it.trim().toFloatOrNull() }
    if (ratio == null || ratio.size != 2 || ratio[0] <= 0f ||
      View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
    ) {
      return intArrayOf(widthMeasureSpec, heightMeasureSpec)
    }
    val height = (View.MeasureSpec.getSize(widthMeasureSpec) * ratio[1] / ratio[0]).toInt()
    return intArrayOf(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
  }

  fun afterLayout() {
    // The drawable takes the view's bounds itself; nothing depends on the laid-out size here.
  }

  fun afterDraw() {
    // Nothing is drawn over the content.
  }

  fun handleTouch(event: MotionEvent) {
    // No pressed colours are set by this app, so touches change nothing.
  }

  /** A disabled view shows its shape at half opacity. */
  fun onEnabledChanged(enabled: Boolean) {
    shape.alpha = if (enabled) 255 else 128
  }

  fun onSelectedChanged(selected: Boolean) {
    // Selection shows through the view's drawable state (selector backgrounds and images).
    helperView.refreshDrawableState()
  }
}
