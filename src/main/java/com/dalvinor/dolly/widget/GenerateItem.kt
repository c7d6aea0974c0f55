/*
 * Labelled form row showing a title, optional content text that is hidden when empty, and a star
 * marking a required field. Each part is driven by a property and first filled from XML
 * attributes.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalvinor.dolly.R
import com.dalvinor.dolly.databinding.LayoutGenroleItemBinding

class GenerateItem(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    private val mBinding: LayoutGenroleItemBinding by lazy {
        LayoutGenroleItemBinding.inflate(LayoutInflater.from(context), this, true)
    }


    var title: String = ""
        set(value) {
            field = value
            mBinding.title.text = field
        }

    var content: String = ""
        set(value) {
            field = value
            mBinding.content.text = field
            // Assigning an empty string hides the content view entirely instead of leaving a blank
            // gap.
            mBinding.content.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
        }

    var must:Boolean = false
        set(value) {
            field = value
            mBinding.star.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {

        // Without attributes no setter runs, so the starting text and visibility come from the
        // layout.
        if (set != null) {
            val array = context.obtainStyledAttributes(set, R.styleable.GenerateItem)

            title = array.getString(2) ?: ""
            content = array.getString(0) ?: ""
            must = array.getBoolean(1, false)

            array.recycle()
        }
    }
}
