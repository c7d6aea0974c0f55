/*
 * Shows a chat conversation in a RecyclerView. items holds the BaseMessage list in display order.
 * getItemViewType maps each message's concrete class to a view type, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder passes the message to that holder's onMessage. Holders
 * read font and colour settings from AppStore and role data from the view model, and they pass
 * user actions to the nullable callback fields. The load-more placeholder reports its first
 * attachment once, guarded by loadMoreShown.
 */
package app.ui.adapter

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.databinding.ItemCharacterImageBinding
import com.dalvinor.dolly.databinding.ItemCharacterLoadingBinding
import com.dalvinor.dolly.databinding.ItemMessageLoadMoreBinding
import com.dalvinor.dolly.databinding.ItemReceivedTextBinding
import com.dalvinor.dolly.databinding.ItemSendTextBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import app.dolly.util.DollyUtils.applyBlur
import app.dolly.util.DollyUtils.loadImage as loadHolder
import app.chat.CustomerManager
import app.chat.RichTextFormatter
import app.click.ClickListenerAdapter
import app.model.BaseMessage
import app.model.EmptyMessage
import app.model.ParcelableTextMessage
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.model.SimpleMessage
import app.store.AppStore
import app.viewmodel.CharacterViewModel

/**
 * View type codes. Sent text uses the literal 1, which is also the fallback for unknown message
 * classes, and onCreateViewHolder builds a SentTextHolder for any type not listed here.
 */
private const val RECEIVED_TEXT = 2
private const val SEND_IMAGE = 3
private const val SEND_LOADING = 4
private const val LOAD_MORE = 5

/** The placeholder avatar for a gender: 1 male, 2 female, any other value neutral. */
private fun avatarHolderRes(gender: Int) = when (gender) {
    1 -> R.drawable.male_avatar_holder
    2 -> R.drawable.female_avatar_holder
    else -> R.drawable.other_avatar_holder
}

/**
 * showActions is a flag for the whole adapter that gates the action row on received messages.
 * viewModel supplies isGroup and the role lookup by type code.
 */
class MessageAdapter(val viewModel: CharacterViewModel, val showActions: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable. Callers who change it directly must send their own notify calls; only
     * removeItem does this itself.
     */
    val items = arrayListOf<BaseMessage>()

    /**
     * Each callback stays null until the owner assigns it. Every call goes through ?.invoke, so an
     * unset callback turns the click into a no-op.
     */
    var onImageClick: ((ParcelableTextMessage) -> Unit)? = null
    var onRetryClick: ((SendTextMessage) -> Unit)? = null
    var onItemLongClick: ((BaseMessage, View) -> Unit)? = null
    var onActionClick: ((ReceivedTextMessage) -> Unit)? = null
    var onTranslateClick: ((ReceivedTextMessage) -> Unit)? = null
    var onLoadMoreAttached: (() -> Unit)? = null
    var onCharacterClick: ((GroupRolesDetail?) -> Unit)? = null

    /**
     * Becomes true the first time the placeholder attaches. Nothing in this class sets it back to
     * false, so a later placeholder raises onLoadMoreAttached again only after the owner resets
     * it.
     */
    var loadMoreShown = false

    override fun getItemCount() = items.size

    fun indexOfItem(predicate: (BaseMessage) -> Boolean) = items.indexOfFirst(predicate)

    /**
     * Matches by the message's position field, not by object identity, so the first item with an
     * equal position is removed. If nothing matches, the list and the views stay unchanged.
     */
    fun removeItem(data: BaseMessage) {
        val index = items.indexOfFirst {
            it.position == data.position
        }
        if (index > -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            // Items after the removed one shift down by one, so their range is rebound and the
            // listeners capture the right data again. Removing index 2 of 6 leaves 5 items and
            // rebinds indices 2 to 4.
            notifyItemRangeChanged(index, items.size - index)
        }
    }

    /**
     * Branches are checked from top to bottom, so the first class that matches decides the layout.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is SendTextMessage -> 1
        is ReceivedTextMessage -> RECEIVED_TEXT
        is ParcelableTextMessage -> SEND_IMAGE
        is SimpleMessage -> SEND_LOADING
        is EmptyMessage -> LOAD_MORE
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        (holder as MessageViewHolder).onMessage(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RECEIVED_TEXT -> ReceivedTextHolder(parent)
            SEND_IMAGE -> ImageHolder(parent)
            SEND_LOADING -> LoadingHolder(parent)
            LOAD_MORE -> PlaceholderViewHolder(
                ItemMessageLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
            else -> SentTextHolder(parent)
        }
    }

    /**
     * Runs when a holder's view is attached to the window, for example when it is scrolled into
     * view, not when it is bound.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as MessageViewHolder
        super.onViewAttachedToWindow(holder)
        if (!loadMoreShown && holder is PlaceholderViewHolder) {
            loadMoreShown = true
            onLoadMoreAttached?.invoke()
        }
    }

    inner class SentTextHolder private constructor(val binding: ItemSendTextBinding) :
        MessageViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemSendTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun onMessage(data: BaseMessage) {
            // Throws ClassCastException if the item at this position is not a SendTextMessage.
            data as SendTextMessage

            with(binding) {
                content.run {
                    // Uses the user's font settings and the shared message font size.
                    text = RichTextFormatter.formatMessage(
                        data.text, AppStore.userMsgFont, AppStore.msgFontSize, false
                    )
                    helper.h(
                        RichTextFormatter.withAlpha(
                            Color.parseColor(AppStore.userMsgFont.bgC),
                            AppStore.userMsgFont.alpha
                        ),
                    )
                }
                // The retry button shows only for sends that failed.
                retry.visibility = if (data.isSendFail) View.VISIBLE else View.GONE

                // Avatars show only in group chats.
                avatar.isGone = !viewModel.isGroup
                // With no customer, the male placeholder is used. A customer with gender 2 gets
                // the female placeholder while the image loads or if it fails.
                avatar.loadHolder(
                    CustomerManager.getCustomer()?.headImg,
                    CustomerManager.getCustomer()?.let { avatarHolderRes(it.gender) } ?: R.drawable.male_avatar_holder,
                ) {
                    allowHardware(false)
                }

                // The failed row is removed before the callback runs, so the owner gets the
                // message after it has left the list.
                retry.setOnClickListener(ClickListenerAdapter {
                    removeItem(data)
                    onRetryClick?.invoke(data)
                })

                // On sent messages the long press is attached to the text view only.
                content.setOnLongClickListener(TextLongClickListener(this@MessageAdapter, data, this@SentTextHolder))
            }
        }
    }

    inner class ReceivedTextHolder private constructor(val binding: ItemReceivedTextBinding) :
        MessageViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemReceivedTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun onMessage(data: BaseMessage) {
            data as ReceivedTextMessage

            with(binding) {
                content.text = RichTextFormatter.formatMessage(
                    data.text, AppStore.roleMsgFont, AppStore.msgFontSize, false
                )

                // The translation is formatted with the same role font as the original text.
                val translate = RichTextFormatter.formatMessage(
                    data.translate, AppStore.roleMsgFont, AppStore.msgFontSize, false
                )

                binding.translate.apply {
                    setText(translate)
                }

                binding.parent.helper.h(
                    RichTextFormatter.withAlpha(
                        Color.parseColor(AppStore.roleMsgFont.bgC),
                        AppStore.roleMsgFont.alpha
                    ),
                )

                // The action row needs both the per-message showEdit flag and the adapter-wide
                // showActions.
                actionView.visibility =
                    if (data.showEdit && showActions) View.VISIBLE else View.GONE

                avatar.isGone = !viewModel.isGroup
                // A role that is not found gives an empty name, an empty avatar URL with
                // holder_avatar, and a null passed to onCharacterClick.
                val roleDetail = viewModel.findRoleDetail(data.typeCode)
                name.isGone = !viewModel.isGroup
                name.text = roleDetail?.name ?: ""
                avatar.loadHolder(
                    roleDetail?.avatar ?: "",
                    roleDetail?.let { avatarHolderRes(it.gender) } ?: R.drawable.holder_avatar
                ) {
                    allowHardware(false)
                }
                avatar.setOnClickListener(ClickListenerAdapter {
                    onCharacterClick?.invoke(roleDetail)
                })

                // The spinner shows only while no translation text exists yet. Once text arrives
                // it is shown even if translating is still true.
                val loadingTranslate =
                    data.translate.isEmpty() && data.translating

                // With an empty translation and translating true, the spinner and divider show and
                // the translation is hidden. With an empty translation and translating false, all
                // three are hidden.
                if (loadingTranslate) {
                    loading.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                    binding.translate.visibility = View.GONE
                } else {
                    loading.visibility = View.GONE
                    binding.translate.visibility =
                        if (data.translate.isNotEmpty()) View.VISIBLE else View.GONE
                    line.visibility =
                        if (data.translate.isNotEmpty()) View.VISIBLE else View.GONE
                }

                regenerate.setOnClickListener(ClickListenerAdapter {
                    onActionClick?.invoke(data)
                })

                // The edit view raises onTranslateClick, not onActionClick.
                edit.setOnClickListener(ClickListenerAdapter {
                    onTranslateClick?.invoke(data)
                })

                // Here the long press covers the whole row, unlike sent messages.
                root.setOnLongClickListener(ContentLongClickListener(this@MessageAdapter, data, this@ReceivedTextHolder))
            }
        }
    }

    inner class ImageHolder private constructor(val binding: ItemCharacterImageBinding) :
        MessageViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemCharacterImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun onMessage(data: BaseMessage) {
            data as ParcelableTextMessage

            with(binding) {
                // Blur is active only for messages that are not deleted, the same condition that
                // shows lockCover.
                blurView.blurController.setEnabled(!data.isDeleted)

                image.let { iv ->
                    iv.loadHolder(data.text, R.drawable.holder_image) {
                        allowHardware(false)
                    }
                    // Converts 20 dp to pixels, rounded to the nearest whole pixel. At density
                    // 2.75, 20 × 2.75 + 0.5 = 55.5, which becomes 55f.
                    var blurValue = (20 * Resources.getSystem().displayMetrics.density + 0.5f).toInt().toFloat()
                    applyBlur(
                        blurView,
                        8.1f,
                        blurValue
                    )

                    iv.setOnClickListener(ClickListenerAdapter {
                        onImageClick?.invoke(data)
                    })
                    // The long press on the image goes to MessageLongClickListener, while received
                    // text uses ContentLongClickListener.
                    iv.setOnLongClickListener(MessageLongClickListener(this@MessageAdapter, data, this@ImageHolder))
                }

                avatar.isGone = !viewModel.isGroup
                val roleDetail = viewModel.findRoleDetail(data.typeCode)
                name.isGone = !viewModel.isGroup
                name.text = roleDetail?.name ?: ""
                avatar.loadHolder(
                    roleDetail?.avatar ?: "",
                    roleDetail?.let { avatarHolderRes(it.gender) } ?: R.drawable.holder_avatar
                ) {
                    allowHardware(false)
                }
                avatar.setOnClickListener(ClickListenerAdapter {
                    onCharacterClick?.invoke(roleDetail)
                })

                lockCover.isVisible = !data.isDeleted
                if (!data.isDeleted) {
                    // Counters show only when positive, and the separator imgOr needs both counts
                    // to be positive. With flags 3 and extra 0, like shows "3" and money and imgOr
                    // are hidden.
                    like.isVisible = data.flags > 0
                    money.isVisible = data.extra > 0
                    imgOr.isVisible =
                        data.flags > 0 && data.extra > 0

                    like.text = data.flags.toString()
                    money.text = data.extra.toString()
                }
            }
        }
    }

    /**
     * Binds any message without a cast and reads only typeCode.
     */
    inner class LoadingHolder private constructor(private val binding: ItemCharacterLoadingBinding) :
        MessageViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemCharacterLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onMessage(data: BaseMessage) {
            with(binding) {
                // The bubble uses the role font's background colour and alpha, matching received
                // text.
                bg.helper.h(
                    RichTextFormatter.withAlpha(
                        Color.parseColor(AppStore.roleMsgFont.bgC),
                        AppStore.roleMsgFont.alpha
                    ),
                )

                avatar.isGone = !viewModel.isGroup
                val roleDetail = viewModel.findRoleDetail(data.typeCode)
                name.isGone = !viewModel.isGroup
                name.text = roleDetail?.name ?: ""
                avatar.loadHolder(
                    roleDetail?.avatar ?: "",
                    roleDetail?.let { avatarHolderRes(it.gender) } ?: R.drawable.holder_avatar
                ) {
                    allowHardware(false)
                }
                avatar.setOnClickListener(ClickListenerAdapter {
                    onCharacterClick?.invoke(roleDetail)
                })
            }
        }

    }
}
