/*
 * ShapeTextView that always reports itself focused, so behaviour that checks focus, such as
 * TextView's marquee, runs without real focus.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.util.AttributeSet
import com.bravonor.shape.widget.ShapeTextView

class FocusTextView(context: Context,attr: AttributeSet?): ShapeTextView(context,attr) {

    override fun hasFocus(): Boolean {
        return true
    }

    override fun isFocused(): Boolean {
        return true
    }
}
