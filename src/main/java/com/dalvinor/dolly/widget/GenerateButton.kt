/*
 * Row with a back button and a next button whose visibility, enabled state and text are set
 * through properties that push each value straight into the inflated layout. XML attributes set
 * the first two during construction. Click handlers set later are reached through wrappers
 * attached once in init.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalvinor.dolly.R
import com.dalvinor.dolly.databinding.ItemGenerateButtonsBinding
import app.click.ClickListenerAdapter

class GenerateButton(context: Context,set: AttributeSet?): LinearLayout(context,set) {

    private val mBinding: ItemGenerateButtonsBinding by lazy {
        ItemGenerateButtonsBinding.inflate(LayoutInflater.from(context),this,true)
    }


    var showBack: Boolean = false
        set(value) {
            field = value
            mBinding.back.visibility = if (field) View.VISIBLE else View.GONE
        }


    var nextEnable: Boolean = false
        set(value) {
            field = value
            mBinding.next.isEnabled = field
        }

    /**
     * Kotlin initializers skip the custom setter, so the button keeps its layout text until
     * nextText is assigned.
     */
    var nextText:String= context.getString(com.dolly.ai.R.string.next)
        set(value) {
            field = value
            mBinding.next.text = field
        }

    init {
        // Without attributes the setters never run, leaving the layout's own visibility and
        // enabled state.
        if (set != null) {
           val array =  context.obtainStyledAttributes(set,R.styleable.GenerateButton)
           showBack = array.getBoolean(0,false)
           nextEnable = array.getBoolean(1,false)
           array.recycle()
        }
    }

    private var onNextClickListener: View.OnClickListener? = null
    private var onBackClickListener: View.OnClickListener? = null

    init {
        // The wrappers read the listener fields at click time, so handlers can be set or replaced
        // after init.
        mBinding.next.setOnClickListener(ClickListenerAdapter {
            onNextClickListener?.onClick(it)
        })
        mBinding.back.setOnClickListener(ClickListenerAdapter {
            onBackClickListener?.onClick(it)
        })
    }

    fun setOnNextClickListener(block: View.OnClickListener) {
        onNextClickListener = block
    }

    fun setOnBackClickListener(onBack: View.OnClickListener) {
        onBackClickListener = onBack
    }

}
