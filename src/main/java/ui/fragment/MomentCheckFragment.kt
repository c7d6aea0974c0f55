/*
 * Lets the user pick exactly four messages from the view model's selected messages, then hands the
 * chosen ones to MomentReadyFragment. initViews fills MomentAdapter from the view model and wires
 * the back, scroll and save buttons. Each item click flips that message's isSelected and calls
 * onCheck, which runs check() to rebuild the counter title and the save button state. A scroll
 * listener shows or hides the scroll button, and the view model's state flow supplies the
 * background image.
 */
package ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.RichTextFormatter
import app.model.BaseMessage
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.store.AppStore
import coil.load
import com.dalvinor.dolly.databinding.FragmentMomentCheckBinding
import com.dalvinor.dolly.databinding.ItemMomentCheckLeftBinding
import com.dalvinor.dolly.databinding.ItemMomentCheckRightBinding
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ext.click

class MomentCheckFragment : TransitionFragment<FragmentMomentCheckBinding>() {
    /**
     * Both are lazy: the adapter is built on first use in initViews, and the scroller waits until
     * requireContext() can succeed.
     */
    private val adapterLazy = lazy { MomentAdapter() }
    private val scrollerLazy = lazy { TopSnapScroller(requireContext()) }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.back.click {
            dismissFragment()
        }
        binding.list.adapter = adapterLazy.value
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The list holds the same BaseMessage objects as viewModel.selectedMessages, so a toggled
        // isSelected is also seen through the view model's list.
        adapterLazy.value.run {
            items.clear()
            items.addAll(viewModel.selectedMessages)
            notifyDataSetChanged()
        }
        binding.toDown.click {
            // The button scrolls smoothly to adapter position 0.
            scrollerLazy.value.targetPosition = 0
            binding.list.layoutManager?.startSmoothScroll(scrollerLazy.value)
        }
        // check() runs again after the list's next layout pass, in addition to the direct call
        // below.
        binding.list.post {
            check()
        }
        binding.save.click {
            this.parentFragmentManager.beginTransaction().run {
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                val fragment = MomentReadyFragment().apply {
                    arguments = bundleOf(
                        "uid" to viewModel.botId,
                        "isGroup" to viewModel.isGroup,
                        "moment_item" to ArrayList(adapterLazy.value.items.filter { it.isSelected })
                    )
                }
                // Replacing android.R.id.content puts the next screen over the activity's whole
                // content area; commitAllowingStateLoss does not throw if state is already saved,
                // but the change can be lost on restore.
                replace(android.R.id.content, fragment, "MomentReadyFragment")
                commitAllowingStateLoss()
            }
        }
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // 获取第一个可见item的位置
                val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPosition()

                // A position above 0 means the first item has scrolled out of view, so the button
                // scales in from 0 to 1.
                if (firstVisibleItemPositions > 0) {
                    // 可见
                    if (binding.toDown.visibility != View.VISIBLE) {
                        binding.toDown.visibility = View.VISIBLE
                        binding.toDown.scaleX = 0f
                        binding.toDown.scaleY = 0f
                        binding.toDown.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .start()
                    }
                } else {
                    // The tag marks a hide animation in progress: it is set to true while the
                    // button scales to 0 and cleared in the end action, so repeated scroll events
                    // do not restart the hide.
                    if (binding.toDown.visibility == View.VISIBLE && (binding.toDown.tag == null || binding.toDown.tag == false)) {
                        binding.toDown.tag = true
                        binding.toDown.animate()
                            .scaleX(0f)
                            .scaleY(0f)
                            .withEndAction {
                                binding.toDown.visibility = View.INVISIBLE
                                binding.toDown.tag = null
                            }
                            .start()
                    }
                }

            }
        })
        adapterLazy.value.onCheck = {
            check()
        }
        check()

        lifecycleScope.launch {
            viewModel.stateFlow.collectLatest {
                // The tag keeps the last loaded background URL, so the image is reloaded only when
                // backgroundImg changes.
                if (binding.background.tag != it.info.backgroundImg) {
                    binding.background.tag = it.info.backgroundImg
                    binding.background.load(
                        it.info.backgroundImg,
                    )
                }
            }
        }
    }

    /**
     * Builds the title as label, count and "/4", and sets the save button from the count. With 3
     * selected, the title ends in "3/4", save is disabled and shows confirm. With 4, save is
     * enabled. With 5, the "5" is red, save is disabled and its text switches to max_four.
     */
    fun check() {
        val selectionCount =
            adapterLazy.value.items.filter { moment -> moment.isSelected }.size
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append(getString(R.string.select_chat_message))
            if (selectionCount > 4) {
                val color = Color.parseColor("#F33F38")
                val colorSpan =
                    ForegroundColorSpan(color)
                val start = length
                append(selectionCount.toString())
                val end = length
                // The span covers only the count digits; the end is exclusive, so the "/4"
                // appended afterwards keeps the default color.
                setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                append(selectionCount.toString())
            }
            append("/4")
        }
        // An immutable copy of the built text is shown, not the builder.
        binding.title.text = SpannedString(spannableStringBuilder)
        binding.save.isEnabled = selectionCount == 4
        binding.save.text =
            if (selectionCount <= 4) getString(R.string.confirm) else getString(R.string.max_four)
    }

    /**
     * Owns the list the fragment fills and reads back on save; onCheck is called after every
     * selection toggle.
     */
    internal class MomentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<BaseMessage>()

        var onCheck: (() -> Unit)? = null


        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // Sent messages and any type other than ReceivedTextMessage get type 1 (right row);
            // received messages get type 2 (left row).
            return when (items[position]) {
                is SendTextMessage -> {
                    1
                }

                is ReceivedTextMessage -> {
                    2
                }
                else -> 1
            }
        }

        /**
         * Both row kinds bind alike, except that left rows use roleMsgFont and right rows use
         * userMsgFont for text style and bubble color. Color.parseColor throws if bgC is not a
         * color string it can parse.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = items[position]
            when (holder) {
                is LeftViewHolder -> {
                    holder.binding.checker.isSelected = message.isSelected
                    holder.binding.root.isSelected = message.isSelected
                    val string = AppStore.roleMsgFont
                    holder.binding.content.apply {
                        this.text = RichTextFormatter.formatMessage(
                            message.text,
                            string,
                            AppStore.msgFontSize, false
                        )
                        helper.setSolidColor(
                            RichTextFormatter.withAlpha(
                                Color.parseColor(string.bgC),
                                string.alpha
                            )
                        )
                    }
                }

                is RightViewHolder -> {
                    holder.binding.checker.isSelected = message.isSelected
                    holder.binding.root.isSelected = message.isSelected
                    val string = AppStore.userMsgFont
                    holder.binding.content.apply {
                        this.text = RichTextFormatter.formatMessage(
                            message.text,
                            string,
                            AppStore.msgFontSize, false
                        )
                        helper.setSolidColor(
                            RichTextFormatter.withAlpha(
                                Color.parseColor(string.bgC),
                                string.alpha
                            )
                        )
                    }
                }
            }
            // The listener keeps the position from bind time. It flips the selection, rebinds that
            // row and then calls onCheck so the title is recounted.
            holder.itemView.setOnClickListener {
                message.isSelected = !message.isSelected
                notifyItemChanged(position)
                onCheck?.invoke()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            when (viewType) {
                1 -> {
                    return RightViewHolder(parent)
                }
                2 -> {
                    return LeftViewHolder(parent)
                }
                else -> {
                    // Any unknown view type falls back to a left row.
                    return LeftViewHolder(parent)
                }
            }
        }

        internal inner class LeftViewHolder(val binding: ItemMomentCheckLeftBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The row is inflated with attachToRoot false because RecyclerView adds the view
             * itself.
             */
            constructor(parent: ViewGroup) : this(
                ItemMomentCheckLeftBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        internal inner class RightViewHolder(val binding: ItemMomentCheckRightBinding) :
            RecyclerView.ViewHolder(binding.root) {
            constructor(parent: ViewGroup) : this(
                ItemMomentCheckRightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
