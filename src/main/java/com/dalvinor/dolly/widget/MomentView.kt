/*
 * Shows a moment as a card with two faces, front and back, that flip around the Y axis, plus a
 * chat list fed by setData. A flip-button click plays a two-half rotation. The face turning away
 * rotates 0→90, and the face turning in goes -90→0, started through a listener. isFlipped records
 * which face is showing. The close button shrinks and fades the whole view, then calls the
 * listener registered with setOnCloseListener. Chat rows are split into reply and send holders by
 * qaType and styled from AppStore settings. DEFAULT_FLAG (0) serves as the default style attribute
 * and as the zero angle, alpha and scale.
 */
package com.dalvinor.dolly.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import animation.listener.BackToFrontAnimatorListener
import animation.listener.FrontToBackAnimatorListener
import app.chat.RichTextFormatter
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction
import app.store.AppStore
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemMomentReplyBinding
import com.dalvinor.dolly.databinding.ItemMomentSendBinding
import com.dalvinor.dolly.databinding.LayoutMomentDetailBinding
import com.dalvinor.dolly.model.Moment
import com.dolly.ai.R

class MomentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAG) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this view.
     */
    val binding = LayoutMomentDetailBinding.inflate(LayoutInflater.from(context), this)

    private val adapter by lazy { ChatAdapter(ChatRecDiffCallback()) }

    private val animationDuration = 600L
    private var isFlipped = false
    private var closeListener: (() -> Unit)? = null

    init {
        //add distance to avoid clipping during rotation
        val scale: Float = resources.displayMetrics.density
        // At density 3 this gives a camera distance of 27000.
        binding.front.cameraDistance = 9000f * scale
        binding.back.cameraDistance = 9000f * scale

        // Reading adapter here forces the lazy ChatAdapter during construction.
        binding.list.adapter = adapter

        binding.flipButton.setOnClickListener(ClickListenerAdapter {
            // isFlipped starts false, so the first click shows the back. The flag is toggled right
            // after the animation starts.
            if (isFlipped) showFront()
            else showBack()
            isFlipped = !isFlipped
        })

        binding.close.setOnClickListener(ClickListenerAdapter {
            // Each property animates to 0 over 300 ms. The close listener runs only at the end,
            // after the view has shrunk to nothing. If no listener is set, the view stays at alpha
            // 0 and scale 0.
            animate()
                .alpha(DEFAULT_FLAG.toFloat())
                .scaleX(DEFAULT_FLAG.toFloat())
                .scaleY(DEFAULT_FLAG.toFloat())
                .setDuration(300L)
                .withEndAction { closeListener?.invoke() }
                .start()
        })
    }

    fun getHolder(): Space = binding.holder

    fun setData(data: List<Moment.ChatRec>) {
        adapter.submitList(data)
    }

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    private inner class ChatAdapter(diffCallback: DiffUtil.ItemCallback<Moment.ChatRec>) :
        ListAdapter<Moment.ChatRec, RecyclerView.ViewHolder>(diffCallback) {
        /**
         * The raw qaType is the view type, and onCreateViewHolder maps it to a holder.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return item.qaType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position) ?: return
            val text = item.content
            if (holder is ReplyViewHolder) {
                val binding = holder.binding
                binding.text.text = RichTextFormatter.formatMessage(
                    text = text,
                    msgFont = AppStore.roleMsgFont,
                    fontSizeSp = AppStore.msgFontSize,
                    showTag = false
                )
                // Color.parseColor throws IllegalArgumentException if the bgC string is not a
                // colour it recognises. The result goes through RichTextFormatter.withAlpha with
                // the stored alpha.
                val bgTint = RichTextFormatter.withAlpha(
                    Color.parseColor(AppStore.roleMsgFont.bgC),
                    AppStore.roleMsgFont.alpha
                )
                binding.text.backgroundTintList = ColorStateList.valueOf(bgTint)
            } else if (holder is SendViewHolder) {
                val binding = holder.binding
                // Send rows use the same roleMsgFont settings as reply rows.
                binding.text.text = RichTextFormatter.formatMessage(
                    text = text,
                    msgFont = AppStore.roleMsgFont,
                    fontSizeSp = AppStore.msgFontSize,
                    showTag = false
                )
                val bgTint = RichTextFormatter.withAlpha(
                    Color.parseColor(AppStore.roleMsgFont.bgC),
                    AppStore.roleMsgFont.alpha
                )
                binding.text.backgroundTintList = ColorStateList.valueOf(bgTint)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Only type 2 gets a reply bubble. Every other qaType value, including unexpected
            // ones, is shown as a sent message.
            return if (viewType == 2) ReplyViewHolder(parent)
            else SendViewHolder(parent)
        }
    }

    private inner class SendViewHolder(val binding: ItemMomentSendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemMomentSendBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private inner class ReplyViewHolder(val binding: ItemMomentReplyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemMomentReplyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun showFront() {
        // Each half lasts 600/2 = 300 ms, so a full flip takes 600 ms. Linear interpolation keeps
        // the handover at the edge-on 90° angle even.
        val animatorBack = ObjectAnimator.ofFloat(binding.back, "rotationY", DEFAULT_FLAG.toFloat(), 90f)
        val animatorFront = ObjectAnimator.ofFloat(binding.front, "rotationY", -90f, DEFAULT_FLAG.toFloat())
        animatorBack.duration = animationDuration/2
        animatorBack.interpolator = LinearInterpolator()
        animatorFront.duration = animationDuration/2
        animatorFront.interpolator = LinearInterpolator()
        // Only the back's animator is started here. animatorFront is handed to
        // BackToFrontAnimatorListener instead of being started directly.
        animatorBack.addListener(BackToFrontAnimatorListener(this, animatorFront))
        animatorBack.start()
    }

    private fun showBack() {

        // This mirrors showFront: the front rotates away first, and animatorBack is passed to
        // FrontToBackAnimatorListener.
        val animatorFront = ObjectAnimator.ofFloat(binding.front, "rotationY", DEFAULT_FLAG.toFloat(), 90f)
        val animatorBack = ObjectAnimator.ofFloat(binding.back, "rotationY", -90f, DEFAULT_FLAG.toFloat())
        animatorFront.duration = animationDuration/2
        animatorFront.interpolator = LinearInterpolator()
        animatorBack.duration = animationDuration/2
        animatorBack.interpolator = LinearInterpolator()
        animatorFront.addListener(FrontToBackAnimatorListener(this, animatorBack))
        animatorFront.start()
    }

    fun setImage(url: String) {
        // R.drawable.holder_image is passed as the placeholder, and NoOpBlockAction as the
        // callback argument.
        DollyUtils.loadImage(binding.front, url, R.drawable.holder_image, NoOpBlockAction)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
