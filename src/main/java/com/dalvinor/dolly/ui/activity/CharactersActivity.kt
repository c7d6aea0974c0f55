/*
 * Runs the chat screen for a single character or a group. It builds the message list from a
 * ConcatAdapter, opens a side drawer of actions, and manages an input bar. View-model flows feed
 * the list: whole-list replacements, single-message upserts, refresh events and profile state. The
 * items run newest first, so new rows go in at index 0. Sending or regenerating passes a stream
 * flow to collectStream, which keeps send disabled until the stream ends. Keyboard callbacks and a
 * focus-loss animator move the input bar's bottom margin. The companion's flags are shared by
 * every instance in the process.
 */
package com.dalvinor.dolly.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import coil.load
import com.dalvinor.dolly.database.cache.chat.ChatDatabase
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.database.scene.SceneShow
import com.dalvinor.dolly.databinding.ActivityCharactersBinding
import com.dalvinor.dolly.ui.activity.group.GroupRolesActivity
import com.dolly.ai.R
import app.ui.adapter.CharacterAiTipAdapter
import app.ui.adapter.CharacterMessageLoadingAdapter
import app.ui.adapter.MessageAdapter
import app.base.BaseActivity
import app.sharing.AppRepository
import androidx.core.view.updateLayoutParams
import app.model.EmptyMessage
import app.ui.callbacks.CharactersAnimatorListener
import app.ui.callbacks.EditParams
import app.ui.callbacks.PostLayoutRunnable
import app.download.DownloadHistoryCoroutine
import app.download.NotificationPermissionHelper
import app.keyboard.KeyboardCallbacks
import app.base.launchLoading
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.content.res.Resources
import androidx.core.view.WindowCompat
import app.model.BaseMessage
import app.model.DefaultInterceptor
import app.chat.ChatStream
import app.chat.CustomerManager
import app.ext.bindClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dialog2.ChatModeDialog
import dialog2.CharacterRetentionDialog
import dialog2.FRechargeDialog
import dialog2.RechargeDialog
import dialog2.SceneDialog
import app.model.MomentEvent
import ui.fragment.MomentReadyFragment
import ui.fragment.TransitionFragment
import app.dolly.util.NoOpBlockAction as DefaultImageBuilder
import app.dolly.util.DollyUtils.loadImage
import app.keyboard.ImeController
import app.model.CharactersParam
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.model.SimpleMessage
import group.roles.RoleAdapter
import app.store.AppStore
import app.viewmodel.CharacterViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.appContext
import app.click.ClickListenerAdapter
import dialog2.showCommonDialog
import app.base.showMessage

/**
 * onClick picks its branch by comparing the clicked view against binding views, so one listener
 * serves every control that is bound in initViews.
 */
class CharactersActivity : BaseActivity<ActivityCharactersBinding>(), View.OnClickListener {

    /**
     * The view model is created on first access through a factory whose only initializer is
     * CharactersViewModelFactory, bound to this activity.
     */
    val viewModel by viewModels<CharacterViewModel> {
        viewModelFactory {
            addInitializer(CharacterViewModel::class, CharactersViewModelFactory(this@CharactersActivity))
        }
    }

    /**
     * The "group" extra is read once and defaults to false. It selects between the
     * single-character controls and the group controls in initViews, and isGroupOpen exposes it.
     */
    private val isGroupLazy by lazy {
        intent.getBooleanExtra("group", false)
    }

    /**
     * The launcher is registered as a property initializer because the Activity Result API
     * requires registration before the activity is started. When the permission is granted, the
     * notification banner is hidden.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> if (granted) binding.notify.isGone = true }

    /**
     * The section order in this adapter is the optional loading row at index 0, then the messages,
     * then the AI tip.
     */
    val concatAdapter = ConcatAdapter()

    /**
     * Each callback receives a handler object that holds this activity, so row clicks are routed
     * back into this screen.
     */
    val messageAdapter by lazy {
        MessageAdapter(viewModel, true).apply {
            onImageClick = CharactersItemClickAction(this@CharactersActivity)
            onRetryClick = CharactersCardClickAction(this@CharactersActivity)
            onItemLongClick = CharacterActionPopupAction(this@CharactersActivity)
            onActionClick = CharactersMessageAction(this@CharactersActivity)
            onTranslateClick = ChatMessageDialogLauncher(this@CharactersActivity)
            onCharacterClick = ShowGroupRoleInfoDialog(this@CharactersActivity)
        }
    }

    companion object {
        /**
         * Upserts or removes one message in place. If msg is the very object held in
         * messageIdCursor, the row with the same position and read flag is removed. Otherwise the
         * row is found by position. A missing row is inserted at the top and the list scrolls
         * there; an existing row is replaced.
         */
        fun updateMessage(
            activity: CharactersActivity,
            msg: BaseMessage,
        ) {
            // This is a reference comparison (===), not equals, so only the cursor instance itself
            // takes the removal path.
            if (msg === activity.viewModel.messageIdCursor) {
                val index = activity.messageAdapter.indexOfItem { it.position == msg.position && it.isRead == msg.isRead }
                if (index > -1) {
                    activity.messageAdapter.apply {
                        items.removeAt(index)
                        notifyItemRemoved(index)
                        // The rows after the removed one are rebound. For example, removing index
                        // 2 from 10 items leaves 9, so the range is index 2 with a count of 7.
                        notifyItemRangeChanged(index, items.size - index)
                    }
                }
                // The momentEnable view is shown while fewer than 4 items exist. Clicking it only
                // tells the user that four are required. For example, 3 items shows it and 4 hides
                // it.
                activity.binding.momentEnable.isVisible = activity.messageAdapter.items.size < 4
            } else {
                val index = activity.messageAdapter.indexOfItem { it.position == msg.position }
                if (index == -1) {
                    activity.messageAdapter.apply {
                        items.add(0, msg)
                        notifyItemInserted(0)
                    }
                    activity.binding.momentEnable.isVisible =
                        activity.messageAdapter.items.size < 4
                    // The scroll is posted so that it runs after the list has laid out the row
                    // inserted at index 0.
                    activity.binding.messages.post { activity.binding.messages.scrollToPosition(0) }
                } else
                    activity.messageAdapter.apply {
                        items[index] = msg
                        // An existing row is replaced in place and the whole adapter is refreshed.
                        notifyDataSetChanged()
                    }
            }
        }

        /**
         * The flag lives in the companion, so once the retention dialog has been shown it stays
         * true for the rest of the process. Later back presses in any instance then skip the
         * dialog.
         */
        var dialogShown = false
        /**
         * The value is computed once, when the companion is first loaded. The banner's close
         * button sets it to false, and onResume reads it to keep the banner hidden.
         */
        var notificationsOff = !NotificationManagerCompat.from(appContext())
            .areNotificationsEnabled()
    }

    /**
     * Sets up the edge-to-edge window, the list and adapters, the click bindings, the input
     * watcher and the flow collectors. Each collector is launched in lifecycleScope, so it stops
     * when the activity is destroyed.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A color of 0 is fully transparent, so the content shows through the status bar.
            statusBarColor = 0
        }
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The navigation bar is also transparent. Its bottom inset is given back as padding in
            // applyBottomInset.
            navigationBarColor = 0
        }
        concatAdapter.apply {
            addAdapter(messageAdapter)
            addAdapter(aiTipAdapterLazy)
        }

        binding.run {
            translate.isVisible = AppStore.systemParams?.autoTranslate == 1
            groupRoles.adapter = roleAdapterLazy
            // The loading row is added at index 0 only when the cached message count for this bot
            // is not exactly 1. For example, a count of 0 adds it and a count of 1 does not. The
            // unlockFlow collector removes it again.
            lifecycleScope.launch {
                if (ChatDatabase
                        .getDatabase()
                        .cacheMessageDao()
                        .countMessages(viewModel.botId) != 1
                )
                    concatAdapter.addAdapter(0, loadingAdapterLazy)
            }
            // The scene, chat-mode, start-group and avatar controls appear only for a single
            // character, while the group avatar frame appears only for a group.
            scene.isGone = isGroupLazy
            chatModel.isGone = isGroupLazy || !CustomerManager.canUseFeature()
            startGroup.isGone = isGroupLazy
            groupAvatarFrame.isGone = !isGroupLazy
            avatarBg.isGone = isGroupLazy
            downloadNew.isVisible = AppStore.downloadNew
            sceneNew.isVisible = AppStore.sceneNew
            momentNew.isVisible = AppStore.momentNew
            messages.adapter = concatAdapter
            // Send starts disabled. The TextWatcher below and collectStream are what enable it
            // later.
            send.isEnabled = false
            bindClick(this@CharactersActivity, back)
            bindClick(this@CharactersActivity, translate)
            bindClick(this@CharactersActivity, collect)
            bindClick(this@CharactersActivity, more)
            bindClick(this@CharactersActivity, send)
            bindClick(this@CharactersActivity, photo)
            bindClick(this@CharactersActivity, reset)
            bindClick(this@CharactersActivity, gift)
            bindClick(this@CharactersActivity, report)
            bindClick(this@CharactersActivity, chatModel)
            bindClick(this@CharactersActivity, fontSetting)
            bindClick(this@CharactersActivity, editRole)
            bindClick(this@CharactersActivity, language)
            bindClick(this@CharactersActivity, chatModel)
            bindClick(this@CharactersActivity, avatarBg)
            bindClick(this@CharactersActivity, groupAvatar)
            bindClick(this@CharactersActivity, download)
            bindClick(this@CharactersActivity, scene)
            bindClick(this@CharactersActivity, moment)
            bindClick(this@CharactersActivity, momentEnable)
            bindClick(this@CharactersActivity, startGroup)
            bindClick(this@CharactersActivity, momentIcon)
            translate.isSelected = viewModel.autoTranslation
            // The runnable is queued on the icon, so it runs only after the icon has been attached
            // and laid out.
            momentIcon.post(PostLayoutRunnable(this@CharactersActivity, 0))
            notify.isVisible = notificationsOff
            // Dismissing the banner clears notificationsOff, so onResume will not show it again.
            // It then slides the banner up by its own height over 300 ms.
            removeNotify.setOnClickListener(ClickListenerAdapter {
                notificationsOff = false
                notify.animate().translationY(-notify.height.toFloat())
                    .withEndAction(PostLayoutRunnable(this@CharactersActivity, 1)).setDuration(300).start()
            })
            notify.setOnClickListener(ClickListenerAdapter {
                NotificationPermissionHelper.requestNotificationPermission(permissionLauncher)
            })
            send.isEnabled = false
            message.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Recomputes the send icon, the send button state, the mode badge and the
                // free-count label on every edit. For example, with empty text, chatModel on, the
                // feature usable and lookMode off: the menu icon is shown, send is enabled unless
                // a reply is still sending, and the badge is shown, which hides freeCount. With
                // text "hi" the plain send icon is shown and send is enabled when not sending.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable.isNullOrEmpty() && viewModel.chatState.chatModel) {
                        if (CustomerManager.canUseFeature())
                            send.setImageResource(R.drawable.send_menu)
                        else
                            send.setImageResource(R.drawable.send)
                    } else
                        send.setImageResource(R.drawable.send)
                    send.isEnabled =
                        (
                                (CustomerManager.canUseFeature() && viewModel.chatState.chatModel)
                                        || !(editable.isNullOrEmpty())) && !viewModel.sending
                    sendModeNew.isVisible =
                        (editable.isNullOrEmpty() && !AppStore.lookMode
                                && viewModel.chatState.chatModel && CustomerManager.canUseFeature())
                    // freeCount is also hidden when chatCount is 0 or negative.
                    freeCount.isGone = sendModeNew.isVisible
                            || viewModel.chatState.chatCount <= 0
                }
            })
            // The moment entry and its frame are shown only for a single character when the
            // feature is usable.
            moment.isVisible = CustomerManager.canUseFeature() && !isGroupLazy
            frameMoment.isVisible =
                CustomerManager.canUseFeature() && !isGroupLazy
            // Any touch on the list hides the keyboard. Returning false leaves the event to the
            // list, so scrolling still works.
            messages.setOnTouchListener { v, _ ->
                WindowCompat.getInsetsController(window, v).hide(WindowInsetsCompat.Type.ime())
                false
            }
        }

        // Each time the adapter attaches its load-more row, the next page is loaded in a new
        // coroutine, dispatched so that it changes the list after the layout that attached the row.
        messageAdapter.onLoadMoreAttached = {
            lifecycleScope.launch(Dispatchers.Main, block = LoadCharactersCoroutine(this@CharactersActivity))
        }

        // Each event from CardPreviewActivity reloads the view model's data. Because launchIn uses
        // lifecycleScope, the collection ends with the activity.
        CardPreviewActivity.events.onEach {
            viewModel.refresh()
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            // A new collector object is built for each event, and it reads the activity's state
            // when it runs.
            viewModel.refreshEvents.collect { UiStateCollector(this@CharactersActivity).invoke(it) }
        }
        lifecycleScope.launch {
            AppRepository.observe<MomentEvent>().collect { ImageTaskCollector(this@CharactersActivity).invoke(it) }
        }
        lifecycleScope.launch {
            // Each emitted message is applied through updateMessage's remove, insert or replace
            // rules.
            viewModel.messageFlow.collect { updateMessage(this@CharactersActivity, it) }
        }
        // The whole list, newest first, after the history was loaded or reset.
        lifecycleScope.launch {
            // Replaces the whole list and drops the loading row. EmptyMessage.EMPTY is appended
            // after the oldest message only for 15 or more messages. For example, 14 messages give
            // 14 items, while 15 give 16. loadMoreShown is reset before the full refresh.
            viewModel.unlockFlow.collect { list ->
                concatAdapter.removeAdapter(loadingAdapterLazy)
                messageAdapter.items.clear()
                messageAdapter.items.addAll(list)
                if (list.size >= 15) messageAdapter.items.add(EmptyMessage.EMPTY)
                messageAdapter.loadMoreShown = false
                messageAdapter.notifyDataSetChanged()
                // The same rule of fewer than 4 items as in updateMessage is applied after the
                // full reload.
                binding.momentEnable.isVisible = messageAdapter.items.size < 4
            }
        }
        lifecycleScope.launch {
            // Profile state updates are handed to a fresh ProfileUpdateCollector each time.
            viewModel.stateFlow.collect { ProfileUpdateCollector(this@CharactersActivity).invoke(it) }
        }
        // The keyboard lifts the input bar by its height and drops it when dismissed.
        keyboardControllerLazy.callbacks = KeyboardCallbacks().apply {
            onDismiss = CharactersResetBottomMargin(this@CharactersActivity)
            onHeightShown = CharactersBottomMarginUpdater(this@CharactersActivity)
        }
        // Back is handled in a fixed order. An open drawer is closed first. Otherwise the first
        // TransitionFragment found is dismissed. Otherwise the retention dialog is shown once per
        // process. Only after that does back fall through to the default behavior.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.root.isDrawerOpen(binding.drawer))
                    binding.root.closeDrawer(binding.drawer)
                else {
                    // The loop stops at the first TransitionFragment in the manager's list, so
                    // only that one is dismissed.
                    var fragment: Fragment? = null
                    for (f in supportFragmentManager.fragments)
                        if (f is TransitionFragment<*>) {
                            fragment = f
                            break
                        }
                    if (fragment != null)
                        (fragment as TransitionFragment<*>).dismissFragment()
                    else if (!dialogShown) {
                        dialogShown = true
                        CharacterRetentionDialog()
                            .apply {
                                arguments = bundleOf(
                                    "uid" to viewModel.botId,
                                    "isGroup" to viewModel.isGroup
                                )
                            }
                            .showSafely(supportFragmentManager)
                    } else {
                        // The callback disables itself before re-dispatching. If it stayed
                        // enabled, the dispatcher would call it again instead of finishing. It
                        // stays disabled, so later back presses use the default handling directly.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        })
    }

    /**
     * The data is reloaded only when the edit screen returns RESULT_OK. A cancelled edit leaves it
     * unchanged.
     */
    private val editRoleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { if (it.resultCode == RESULT_OK) viewModel.refresh() }

    val aiTipAdapterLazy by lazy {
        CharacterAiTipAdapter()
    }

    val listAdapterLazy by lazy(ListAdapterFactory.FACTORY)

    /**
     * A single loading-adapter instance is kept, so removeAdapter in the unlockFlow collector
     * finds the same object that was added at index 0.
     */
    private val loadingAdapterLazy by lazy {
        CharacterMessageLoadingAdapter()
    }

    /**
     * Selecting a role stores its detail in viewModel.roleDetail. Detail clicks go to
     * GroupRoleInfoClickHandler.
     */
    val roleAdapterLazy by lazy {
        RoleAdapter().apply {
            onDetailClick = GroupRoleInfoClickHandler(this@CharactersActivity)
            itemListener = { detail, _ -> viewModel.roleDetail = detail }
        }
    }

    /**
     * Created on first access. initViews attaches the keyboard callbacks to it, and
     * onWindowFocusChanged reads its animating flag and animation duration.
     */
    private val keyboardControllerLazy by lazy { ImeController(this) }
    /**
     * onWindowFocusChanged sets this to false when it collapses the input bar after focus is lost.
     */
    var keyboardAllowed = true
    var controllerVisible = true
    var animationEnded = false
    /**
     * Scales momentAnimation vertically from 0 to 1 over 1500 ms at a linear rate, restarting
     * forever until onDestroy cancels it.
     */
    val animator by lazy {
        ObjectAnimator
            .ofFloat(binding.momentAnimation, "scaleY", 0f, 1f)
            .apply {
                duration = 1500
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
    }

    /**
     * Holds the running margin animation so that onDestroy can cancel it.
     */
    private var hideAnimator: ValueAnimator? = null

    /**
     * This is the last background image applied in updateSingleRoleInfo. It is passed to the font
     * screen as "role_background".
     */
    var roleBackground = ""

    /**
     * Opens the recharge dialog through showSafely on this activity's fragment manager.
     */
    override fun openRecharge() {
        RechargeDialog().showSafely(supportFragmentManager)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.back -> onBackPressedDispatcher.onBackPressed()
            binding.startGroup -> {
                startActivity(Intent(this, GroupRolesActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            binding.avatarBg -> {
                startActivity(
                    Intent(
                        this,
                        RoleActivity::class.java
                    ).apply { putExtras(bundleOf("uid" to viewModel.botId)) })
            }

            binding.groupAvatar -> {
                startActivity(
                    Intent(
                        this,
                        GroupRoleActivity::class.java
                    ).apply { putExtras(bundleOf("uid" to viewModel.botId)) })
            }

            // The new translate state is written both to the view model and to AppStore.
            binding.translate -> {
                binding.translate.isSelected = !binding.translate.isSelected
                viewModel.autoTranslation = binding.translate.isSelected
                AppStore.autoTranslation = binding.translate.isSelected
            }

            // Both selected states are flipped locally right after toggleCollect is requested.
            // updateSingleRoleInfo sets both from isCollect the same way.
            binding.collect -> {
                viewModel.toggleCollect()
                binding.avatarBg.isSelected = !binding.avatarBg.isSelected
                binding.collect.isSelected = !binding.collect.isSelected
            }

            // The name, gender and description sent to the edit screen come from groupInfo for a
            // group and from info otherwise.
            binding.editRole -> {
                editRoleLauncher.launch(
                    Intent(this, EditRoleActivity::class.java).apply {
                        putExtra(
                            "params", EditParams(
                                botId = viewModel.botId,
                                chatName = if (viewModel.isGroup) viewModel.chatState.groupInfo.chatName else viewModel.chatState.info.chatName,
                                chatGender = if (viewModel.isGroup) viewModel.chatState.groupInfo.chatGender else viewModel.chatState.info.chatGender,
                                chatDec = if (viewModel.isGroup) viewModel.chatState.groupInfo.chatDec else viewModel.chatState.info.chatDec,
                                isGroup = viewModel.isGroup,
                            )
                        )
                    }
                )
            }

            binding.more -> {
                binding.root.openDrawer(Gravity.END)
            }

            binding.language -> {
                startActivity(Intent(this, LanguageActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            // With the feature usable, non-blank text is sent. Blank text with chatModel on
            // instead marks lookMode, hides the badge and opens the drawer. Without the feature,
            // only non-blank text does anything. For example, "  " counts as blank and is not
            // sent.
            binding.send -> {
                binding.message.text?.toString().also {
                    if (CustomerManager.canUseFeature()) {
                        if (it.isNullOrBlank().not()) {
                            sendQuestion(it.toString())
                        } else if (viewModel.chatState.chatModel) {
                            AppStore.lookMode = true
                            binding.sendModeNew.isGone = true
                            binding.root.openDrawer(Gravity.END)
                        }
                    } else {
                        if (it.isNullOrBlank().not())
                            sendQuestion(it.toString())
                    }
                }
            }

            // The click does nothing unless chatModel is on. Opening the dialog also sets lookMode
            // and hides the new-mode badge.
            binding.chatModel -> {
                if (viewModel.chatState.chatModel) {
                    AppStore.lookMode = true
                    binding.sendModeNew.isGone = true
                    ChatModeDialog().apply {
                        arguments = bundleOf(
                            "uid" to this@CharactersActivity.viewModel.botId,
                            "isGroup" to this@CharactersActivity.viewModel.isGroup
                        )
                    }.showSafely(supportFragmentManager)
                }
            }

            binding.report -> {
                startActivity(Intent(this, ReportActivity::class.java).apply {
                    putExtras(bundleOf("id" to viewModel.botId))
                })
            }

            binding.reset -> showCommonDialog {
                title = getString(R.string.reset_warn)
                onNegative = CharactersCloseDrawerAction(this@CharactersActivity)
            }

            // The download "new" badge is cleared both on screen and in AppStore before the
            // confirmation dialog opens.
            binding.download -> {
                binding.downloadNew.isGone = true
                AppStore.downloadNew = false
                showDownloadDialog()
            }

            binding.momentEnable -> {
                showMessage(getString(R.string.require_four))
            }

            // The side-menu entry clears the moment "new" badge. The icon entry below opens the
            // same fragment without touching the badge.
            binding.moment -> {
                AppStore.momentNew = false
                binding.momentNew.isGone = true
                openMomentFragment()
            }

            binding.momentIcon -> {
                openMomentFragment()
            }

            // The scene badge is cleared and the drawers are closed before the scene dialog opens.
            binding.scene -> {
                binding.sceneNew.isGone = true
                AppStore.sceneNew = false
                binding.root.closeDrawers()
                SceneDialog().apply {
                    arguments = bundleOf("id" to this@CharactersActivity.viewModel.botId, "isGroup" to this@CharactersActivity.viewModel.isGroup)
                }.show(supportFragmentManager, "SceneSelection")
            }

            // The gift dialog opens only when the chat state has a product.
            binding.gift -> {
                if (viewModel.chatState.product != null)
                    FRechargeDialog().apply {
                        arguments = bundleOf("uid" to viewModel.botId, "isGroup" to viewModel.isGroup)
                    }.showSafely(supportFragmentManager)
            }

            // The button is disabled while the photo request job runs. invokeOnCompletion
            // re-enables it whether the job completes, fails or is cancelled.
            binding.photo -> {
                if (binding.photo.isSelected.not())
                    showMessage(getString(R.string.not_enable_request_photo))
                else {
                    binding.photo.isEnabled = false
                    viewModel.requestPhoto().invokeOnCompletion {
                        binding.photo.isEnabled = true
                    }
                }
            }

            binding.fontSetting -> {
                fontLauncher.launch(Intent(this, MsgFontActivity::class.java).apply {
                    putExtra("role_background", roleBackground)
                })
            }
        }
    }

    /**
     * Replaces the root content view with the moment fragment, sliding it in from the right. Up to
     * four received or sent text messages from the top of the list, which are the newest, go with
     * it. commitAllowingStateLoss avoids an exception if the state has already been saved.
     */
    private fun openMomentFragment() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, 0)
            .replace(
                android.R.id.content,
                MomentReadyFragment().apply {
                    arguments = bundleOf(
                        "uid" to this@CharactersActivity.viewModel.botId,
                        "isGroup" to this@CharactersActivity.viewModel.isGroup,
                        "moment_item" to ArrayList(messageAdapter.items
                            .filter { it is ReceivedTextMessage || it is SendTextMessage }
                            .take(4).take(4))
                    )
                },
                "MomentReadyFragment"
            ).commitAllowingStateLoss()
    }

    /**
     * Hides the keyboard, starts the group or single send stream, and then clears the input.
     * Clearing the input runs the TextWatcher, which recomputes the send state using
     * viewModel.sending.
     */
    fun sendQuestion(s: String) {
        val decorView = window.decorView
        // API 30 and newer hide the keyboard through the insets controller. Older versions use
        // InputMethodManager, and any failure there is swallowed by runCatching.
        if (Build.VERSION.SDK_INT >= 30) {
            decorView.windowInsetsController
                ?.hide(WindowInsets.Type.ime())
        } else {
            runCatching {
                (decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(decorView.windowToken, 0)
            }
        }
        if (viewModel.isGroup)
            collectStream(viewModel.sendGroupQuestion(s))
        else
            collectStream(viewModel.sendQuestion(s))
        binding.message.text.clear()
        binding.message.clearFocus()
    }

    /**
     * Fills in the single-character header, price and background. It is a suspend function because
     * it queries the scene database. The placeholder follows gender: 1 is male, 2 is female, and
     * anything else uses the other placeholder. The price reads as a bold point count followed by
     * gems/message, for example "5 gems/message".
     */
    suspend fun updateSingleRoleInfo(param: CharactersParam) {
        val data = param.info
        binding.avatar
            .loadImage(
                data.avatar,
                when (data.gender) {
                    1 -> R.drawable.male_avatar_holder
                    2 -> R.drawable.female_avatar_holder
                    else -> R.drawable.other_avatar_holder
                },
                DefaultImageBuilder,
            )
        binding.like.text = data.intimacyValue.toString()
        binding.collect.isSelected = data.isCollect == 1
        binding.name.text = data.name
        binding.nameLabel.text = data.name
        binding.avatarBg.isSelected = data.isCollect == 1
        binding.price.text = buildSpannedString {
            bold { append(data.point.toString()) }
            append(" ")
            append(getString(R.string.gems))
            append("/")
            append(getString(R.string.message))
        }
        // The scene picker opens automatically only the first time for this bot, and only when
        // more than one scene exists. The stored SceneShow row stops it from opening again.
        if (
            SceneDatabase.getDatabase().showDao().exists(viewModel.botId).not()
            && param.scenes.size > 1
        ) {
            SceneDatabase.getDatabase().showDao().insert(
                SceneShow(viewModel.botId, true)
            )
            SceneDialog().apply {
                arguments = bundleOf("id" to this@CharactersActivity.viewModel.botId, "isGroup" to this@CharactersActivity.viewModel.isGroup)
            }.show(supportFragmentManager, "ScenesDialog")
        }
        // The view's tag holds the last background URL, so an unchanged URL skips reloading the
        // image and updating roleBackground.
        if (binding.preview.tag != data.backgroundImg) {
            binding.preview.tag = data.backgroundImg
            roleBackground = data.backgroundImg
            binding.preview
                .load(data.backgroundImg) {
                    crossfade(100)
                    allowHardware(false)
                }
        }
    }

    /**
     * The bottom system-bar inset becomes the bottom padding of contentFrame, so the input stays
     * above the transparent navigation bar.
     */
    override fun applyBottomInset(view: View, insets: WindowInsetsCompat) {
        with(insets.getInsets(WindowInsetsCompat.Type.systemBars())) {
            binding.contentFrame.updatePadding(
                bottom = this.bottom,
            )
        }
    }

    /**
     * The banner stays hidden when notifications are already enabled or the user has closed it,
     * for example after granting permission in system settings.
     */
    override fun onResume() {
        super.onResume()
        binding.notify.isGone =
            NotificationManagerCompat.from(appContext()).areNotificationsEnabled()
                    || !notificationsOff
    }

    /**
     * Send stays disabled until the stream completes. The events are collected but ignored here.
     * Send is then re-enabled if text is present or chat mode is usable.
     */
    fun collectStream(stream: Flow<ChatStream.StreamEvent>) {
        binding.send.isEnabled = false
        lifecycleScope.launch {
            stream.collect {}
            binding.send.isEnabled = binding.message.text.isNotEmpty()
                    || (CustomerManager.canUseFeature() && viewModel.chatState.chatModel)
        }
    }

    /**
     * Asks to confirm the cost of a chat download (systemParams.downloadChatCost gems) before
     * starting it.
     */
    fun showDownloadDialog() = showCommonDialog {
        // The dialog is confirmed through onNegative, which starts the download.
        subtitle = getString(R.string.download_history_confirm)
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.continue_))
        builder.append('\n')
        // Converts 13 sp to pixels, rounded to nearest. For example, a scaledDensity of 3.0 gives
        // 39 + 0.5 = 39.5, which truncates to 39 px.
        val textSize = (13 * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
        val start = builder.length
        // The cost shows as 0 when systemParams is not loaded. The size span covers the cost and
        // the gems label only.
        builder.append((AppStore.systemParams?.downLoadChatCost ?: 0).toString())
        builder.append(" ")
        builder.append(getString(R.string.gems))
        builder.setSpan(AbsoluteSizeSpan(textSize), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        message = SpannedString(builder)
        onNegative = { downloadChat() }
    }

    fun downloadChat() {
        // The download runs under launchLoading in lifecycleScope, so it ends with the activity.
        lifecycleScope.launchLoading(DownloadHistoryCoroutine(viewModel.botId, viewModel.isGroup))
    }

    fun isGroupOpen() = isGroupLazy

    /**
     * Moves the sent message to the top, then the received message above it, before the new answer
     * streams in. For example, [A, B, S, R] becomes [S, A, B, R] and then [R, S, A, B]. A pair
     * that is not found stays where it is.
     */
    fun regenerate(received: ReceivedTextMessage, sent: SendTextMessage?) {
        // Move the regenerated pair to the top of the list before streaming the new answer
        messageAdapter.apply {
            val sentIndex = if (sent != null) items.indexOf(sent) else -1
            if (sentIndex >= 0 && sentIndex < items.size) {
                items.add(0, items.removeAt(sentIndex))
                notifyDataSetChanged()
            }
            val receivedIndex = items.indexOf(received)
            if (receivedIndex >= 0 && receivedIndex < items.size) {
                items.add(0, items.removeAt(receivedIndex))
                notifyDataSetChanged()
            }
        }
        if (viewModel.isGroup)
            collectStream(viewModel.regenerateGroup(received, sent))
        else
            collectStream(viewModel.regenerate(received, sent))
    }

    /**
     * Whatever the font screen returns, every message row is rebound so that the new font settings
     * apply.
     */
    private val fontLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { messageAdapter.notifyDataSetChanged() }

    /**
     * Cancels both animators so that their update listeners stop touching the binding after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideAnimator?.cancel()
        animator.cancel()
    }

    /**
     * On API 30 and newer, if focus is lost while the keyboard animation is running and the input
     * bar still has a bottom margin, the handler stops keyboard handling and clears focus. It then
     * hides the keyboard and animates the margin down to 0 over the controller's duration.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (Build.VERSION.SDK_INT >= 30 && hasFocus.not()) {
            if (
                keyboardControllerLazy.animating &&
                ((binding.controller.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) > 0
            ) {
                keyboardAllowed = false
                binding.message.clearFocus()
                val message = binding.message
                if (Build.VERSION.SDK_INT >= 30) {
                    message.windowInsetsController
                        ?.hide(WindowInsets.Type.ime())
                } else {
                    runCatching {
                        (message.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(message.windowToken, 0)
                    }
                }
                // The start value is the current margin. For example, a margin of 800 animates 800
                // → 0, and each frame writes the new value to bottomMargin.
                hideAnimator = ValueAnimator.ofInt((binding.controller.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0, 0).apply {
                    duration = keyboardControllerLazy.animationDuration
                    addListener(CharactersAnimatorListener(this@CharactersActivity))
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        binding.controller.updateLayoutParams<MarginLayoutParams> { bottomMargin = value }
                    }
                    start()
                }
            }
        }
    }
}
