/*
 * Shows intro text collapsed to three lines, with an arrow that appears only when the text needs
 * more. Tapping the view toggles between three lines and unlimited lines and rotates the arrow.
 * When collapsed, setText posts a check that lays out the text with a StaticLayout at the view's
 * measured width.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.dalvinor.dolly.databinding.LayoutIntroViewBinding
import com.bravonor.shape.widget.ShapeFrameLayout

class IntroTextView(context: Context, attrs: AttributeSet?) :
    ShapeFrameLayout(context, attrs), View.OnClickListener {

    /**
     * Inflates and attaches the layout on first access, which happens on the first click or
     * setText call.
     */
    private val bindingLazy = lazy {
        LayoutIntroViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    private val mBinding by bindingLazy

    var expand = false

    init {
        setOnClickListener(::onClick)
    }

    override fun onClick(v: View) {
        if (!expand) {
            expand = true
            mBinding.content.maxLines = Int.MAX_VALUE
            mBinding.arrow.animate().rotation(180f).start()
        } else {
            expand = false
            mBinding.content.maxLines = 3
            mBinding.arrow.animate().rotation(0f).start()
        }
    }

    fun setText(content: CharSequence) {
        val contentStr = content.trim()
        // Text that is empty after trimming is ignored, and the previous text stays.
        if (TextUtils.isEmpty(contentStr)) return
        mBinding.content.maxLines = if (expand) Int.MAX_VALUE else 3
        mBinding.content.text = contentStr
        if (expand) return
        // Posted so the check runs after layout, when measuredWidth is set. While expanded, the
        // arrow keeps its previous visibility.
        mBinding.content.post(
            updateArrowVisibility(
                contentStr, this
            )
        )
    }

    private fun updateArrowVisibility(
        contentStr: CharSequence, introTextView: IntroTextView
    ) = Runnable {
        val binding = introTextView.mBinding
        //更新箭头
        val lineCount = StaticLayout(
            contentStr,
            binding.content.paint,
            introTextView.measuredWidth,
            Layout.Alignment.ALIGN_NORMAL,
            binding.content.lineSpacingMultiplier,
            binding.content.lineSpacingExtra,
            false
        ).lineCount
        binding.arrow.isVisible = lineCount > 3
    }
}
