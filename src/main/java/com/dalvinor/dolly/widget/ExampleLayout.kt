/*
 * Shows a fixed row of insertable tokens in a list and passes the tapped token's text to whichever
 * listener was last set through setListener.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ExampleLayoutBinding
import com.dalvinor.dolly.databinding.ItemExampleBinding

class ExampleLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    /**
     * Inflation attaches the layout to this view on first access, which happens during init.
     */
    private val mBinding: ExampleLayoutBinding by lazy {
        ExampleLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val adapter: ItemAdapter by lazy { ItemAdapter() }

    private var listener: ((String)->Unit)? = null

    init {

       val list = arrayListOf("{{user}}","{{char}}",":","*",",",".","?","!","\"\"","...","~")

        adapter.submitList2(list)
        // The listener is read at tap time, so setListener may be called after construction; until
        // then, taps do nothing.
        adapter.itemListener = { v: String, _: Int ->
            listener?.invoke(v)
        }
        mBinding.items.adapter = adapter
    }

    fun setListener(input: (String) -> Unit) {
        listener = input
    }

    class ItemAdapter : BaseBindingAdapter<String, ItemExampleBinding>() {

        override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {

            val binding = holder.binding as ItemExampleBinding
            binding.item.text = item
        }
    }

}
