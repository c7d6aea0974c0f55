/*
 * Overlays three state panels (empty, error, loading) on a FrameLayout's own content and switches
 * between them. The constructor applies the styled attributes to the panels and adds them as
 * children. Every other child counts as content. Each show method fades one panel in, hides the
 * other two with GONE and hides the content. showContent does the reverse. setBuilder fills in the
 * panels' texts, icon and click callbacks, and setLoadState drives the switching from a paging
 * adapter's refresh state.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.R
import com.dalvinor.dolly.databinding.StateLoadingEmptyBinding
import com.dalvinor.dolly.databinding.StateLoadingErrorBinding
import com.dalvinor.dolly.databinding.StateLoadingLoadingBinding
import app.util.appContext
class LoadingStateLayout(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * Inflated with attachToRoot false so the panel gets this layout's LayoutParams but is only
     * added by the addView calls in init, which also forces each lazy value.
     */
    private val emptyBindingLazy = lazy {
        StateLoadingEmptyBinding.inflate(LayoutInflater.from(context), this, false)
    }
    private val errorBindingLazy = lazy {
        StateLoadingErrorBinding.inflate(LayoutInflater.from(context), this, false)
    }
    private val loadingBindingLazy = lazy {
        StateLoadingLoadingBinding.inflate(LayoutInflater.from(context), this, false)
    }
    private val emptyBinding get() = emptyBindingLazy.value
    private val errorBinding get() = errorBindingLazy.value
    private val loadingBinding get() = loadingBindingLazy.value

    /**
     * setBuilder creates a new Builder on every call, so any field the lambda leaves alone falls
     * back to these defaults. errorText is a val, so the error panel always gets this default
     * string.
     */
    class Builder {
        var emptyText: String = ""
        var emptyIcon: Int = com.dolly.ai.R.drawable.normal_empty_icon
        var emptyButtonText: String = appContext().getString(com.dolly.ai.R.string.get_started)
        val errorText: String = appContext().getString(com.dolly.ai.R.string.error_text)
        var emptyClick: (() -> Unit)? = null
        var errorClick: (() -> Unit)? = null
        var showEmptyButton = true
        /**
         * Empty keeps the button's current colour; any other value goes through Color.parseColor,
         * which throws IllegalArgumentException for a string it cannot parse.
         */
        var buttonColor = "";
    }

    init {
        val arr: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingStateLayout, 0, 0)
        // Attributes are read by position in R.styleable.LoadingStateLayout: 0 is this flag, and 1
        // and 2 are the icon width fractions. A vertical bias of 0.1 puts each panel's main view a
        // tenth of the way down its free vertical space.
        val centraliseContent = arr.getBoolean(0, false)
        if (centraliseContent) {
            emptyBinding.iconImage.layoutParams = (emptyBinding.iconImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.1f
            }
            errorBinding.iconImage.layoutParams = (errorBinding.iconImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.1f
            }
            loadingBinding.lottieAnimation.layoutParams = (loadingBinding.lottieAnimation.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.1f
            }
        }
        // This is the fraction of the panel width used by ConstraintLayout for a percent-width
        // icon. With the 0.5 default, a 1000px panel gets a 500px icon.
        val emptyIconWidth = arr.getFloat(1, 0.5f)
        emptyBinding.iconImage.layoutParams = (emptyBinding.iconImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = emptyIconWidth
        }
        val errorIconWidth = arr.getFloat(2, 0.5f)
        errorBinding.iconImage.layoutParams = (errorBinding.iconImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = errorIconWidth
        }
        // Recycle only after the last read, because the TypedArray must not be used afterwards.
        arr.recycle()
        // Children declared in XML are inflated after this constructor, so they draw above these
        // panels. That is why each state change also hides them.
        addView(emptyBinding.root)
        addView(errorBinding.root)
        addView(loadingBinding.root)
    }

    companion object {
        fun fadeIn(layout: ConstraintLayout) {
            // Alpha is reset before the view becomes visible so it does not flash at full opacity
            // before the 300 ms fade.
            layout.alpha = 0f
            layout.visibility = View.VISIBLE
            layout.animate().alpha(1f).setDuration(300).start()
        }
    }

    private fun hideOtherChildren() {
        children.forEach {
            if (it !== emptyBinding.root && it !== loadingBinding.root && it !== errorBinding.root) {
                // INVISIBLE keeps the content measured at its size, so the layout does not jump
                // when it is shown again.
                it.visibility = View.INVISIBLE
            }
        }
    }

    fun showLoadingState() {
        // This stops repeated Loading callbacks from restarting the fade. The empty and error
        // methods re-fade on every call.
        if (loadingBinding.root.isVisible) return
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        fadeIn(loadingBinding.root)
        hideOtherChildren()
    }

    fun showEmptyState() {
        fadeIn(emptyBinding.root)
        loadingBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        hideOtherChildren()
    }

    fun showErrorState() {
        fadeIn(errorBinding.root)
        emptyBinding.root.visibility = View.GONE
        loadingBinding.root.visibility = View.GONE
        hideOtherChildren()
    }

    fun showContent() {
        loadingBinding.root.visibility = View.GONE
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        children.forEach {
            if (it !== emptyBinding.root && it !== loadingBinding.root && it !== errorBinding.root) {
                // A child that is already shown is left as it is. A hidden child, or one left at
                // alpha 0, fades in from 0 to 1.
                if (it.visibility == View.VISIBLE && it.alpha != 0f) return@forEach
                it.visibility = View.VISIBLE
                it.alpha = 0f
                it.animate().alpha(1f).start()
            }
        }
    }

    fun setBuilder(builder: Builder.() -> Unit) {
        val bd = Builder()
        builder(bd)
        emptyBinding.emptyText.text = bd.emptyText
        emptyBinding.emptyButton.apply {
            setOnClickListener(ClickListenerAdapter { bd.emptyClick?.invoke() })
        }
        emptyBinding.iconImage.setImageResource(bd.emptyIcon)
        emptyBinding.emptyButton.apply {
            visibility = if (bd.showEmptyButton) View.VISIBLE else View.GONE
            text = bd.emptyButtonText
        }
        errorBinding.errorText.text = bd.errorText
        errorBinding.errorButton.apply {
            setOnClickListener(ClickListenerAdapter { bd.errorClick?.invoke() })
        }
        if(bd.buttonColor.isNotEmpty()) emptyBinding.emptyButton.helper.h(Color.parseColor(bd.buttonColor))
    }

    fun setLoadState(adapter: PagingDataAdapter<*, *>) {
        // Each call registers another listener. Loading and Error only change the panel while
        // itemCount is 0, so a list of 20 items stays on screen during a refresh or after a failed
        // one.
        adapter.addLoadStateListener { states ->
            if (states.refresh is LoadState.NotLoading) {
                if (adapter.itemCount == 0) showEmptyState()
                else showContent()
            } else if (states.refresh is LoadState.Loading) {
                if (adapter.itemCount == 0) showLoadingState()
            } else if (states.refresh is LoadState.Error) {
                (states.refresh as? LoadState.Error)?.error?.printStackTrace()
                if (adapter.itemCount == 0) showErrorState()
            }
        }
    }
}
