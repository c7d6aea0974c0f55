/*
 * Shows one group's detail screen: a header with avatar, name, intro, tags and role avatars, above
 * a two-column grid of cards that loads page by page. initViews connects the adapters, click
 * handlers, load-more callback and data collectors. Each group-info update from
 * observeGroupInfoChanged redraws the header and card list, and stores the creator and profile in
 * the view model for other actions to read. A further page loads only when viewModel.unlocked is
 * false and no job for the group's cache key is active in pendingJobs. onClick sends each header
 * button to a view-model job, a dialog or another activity.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.LoadingFooterAdapter
import app.ui.adapter.RoleCardAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.base.BaseBindingAdapter
import app.base.launchLoading
import app.ext.bind
import app.ext.bindClick
import com.dalvinor.dolly.database.cache.group.groupCacheKey
import com.dalvinor.dolly.database.cache.group.observeGroupInfoChanged
import com.dalvinor.dolly.database.cache.group.pendingJobs
import com.dalvinor.dolly.databinding.ActivityGroupDetailsBinding
import com.dalvinor.dolly.databinding.ItemGroupDetailsRolesBinding
import com.dalvinor.dolly.databinding.PagingLoadingFooterBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import dialog2.HeartValueDialog
import dialog2.showCommonDialog
import app.dolly.util.DollyUtils.loadImage as loadHolder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.PreviewCard
import app.sharing.ProgressionUtil
import app.viewmodel.GroupDetailCollectJob
import app.viewmodel.GroupDetailViewModel
import app.viewmodel.LoadCardsCoroutine
import app.base.startActivity

class GroupRoleActivity : BaseActivity<ActivityGroupDetailsBinding>(), View.OnClickListener {
    /**
     * Read from the "uid" extra on first access, defaulting to 0 when the extra is absent, and
     * passed to GroupDetailViewModel when the view model is first built.
     */
    val uidLazy by lazy { intent.getIntExtra("uid", 0) }
    val roleAdapter by lazy { RoleCardAdapter() }
    /**
     * With isolated view types off, the concat adapter reports each child's own view type, so the
     * span lookup can compare positions directly against the footer's view type.
     */
    private val concatAdapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build())
    /**
     * The footer is inflated against binding.cards without being attached to it, so it must first
     * be touched after the binding exists, as happens in initViews.
     */
    private val footerHolder by lazy {
        LoadingFooterAdapter(PagingLoadingFooterBinding.inflate(layoutInflater, binding.cards, false))
    }
    private val avatarAdapter = RoleAvatarAdapter()

    val viewModel: GroupDetailViewModel by viewModels {
        viewModelFactory {
            initializer {
                GroupDetailViewModel(uidLazy)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(savedInstanceState: Bundle?) {
        // Cards are added before the footer, so the footer is always the last position in the
        // grid.
        concatAdapter.addAdapter(roleAdapter)
        concatAdapter.addAdapter(footerHolder)
        binding.cards.adapter = concatAdapter
        binding.roles.adapter = avatarAdapter
        bindClick(this, binding.back)
        bindClick(this, binding.collect)
        bindClick(this, binding.unlockAll)
        bindClick(this, binding.chat)
        bindClick(this, binding.creator)
        bindClick(this, binding.report)
        bindClick(this, binding.like)
        // Load the next page unless a load is already running for this group
        footerHolder.onLoadMore = {
            if (!viewModel.unlocked && pendingJobs[groupCacheKey(viewModel.groupId)]?.isActive != true) {
                // The flag is set before the launch so that repeated onLoadMore calls made while
                // scrolling cannot start a second load. The pendingJobs check also skips loads
                // already started elsewhere for the same cache key.
                viewModel.unlocked = true
                viewModel.viewModelScope.launch {
                    LoadCardsCoroutine(viewModel).invoke()
                }
            }
        }
        // The loading footer spans both columns
        (binding.cards.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position whose view type equals the footer binding's hash takes both columns.
                // For example, with 20 cards, position 20 is the footer and gets 2 spans, while
                // positions 0 to 19 get 1 each.
                if (binding.cards.adapter?.getItemViewType(position) == footerHolder.binding.hashCode()) {
                    return 2
                }
                return 1
            }
        }
        // Runs again each time the cached info for groupId changes, and stops with the activity's
        // lifecycle. Every header view is recomputed from the new info.
        lifecycleScope.observeGroupInfoChanged(viewModel.groupId) { groupInfo ->
            viewModel.creatorId = groupInfo.creatorId
            viewModel.creatorName = groupInfo.creatorName
            // The spinner is cleared on every update. The setNoMore call after the list is
            // committed then decides whether more pages remain.
            footerHolder.setLoading(false)
            binding.emptyLayout.isVisible = groupInfo.cardNum == 0
            // Without a group avatar, the background is made invisible, which keeps its layout
            // space, and a composite of the roles' avatars is shown instead.
            if (groupInfo.avatar.isEmpty()) {
                binding.avatarBg.isInvisible = true
                binding.groupFrame.isVisible = true
                binding.groupAvatar.setAvatars(groupInfo.rolesDetail.map { it.avatar })
            } else {
                binding.avatarBg.isVisible = true
                binding.groupFrame.isVisible = false
            }
            // The placeholder is used when the avatar is empty or fails to load, and the request
            // disables hardware bitmaps for this image.
            binding.avatar.loadHolder(groupInfo.avatar, R.drawable.other_avatar_holder) {
                allowHardware(false)
            }
            binding.nickname.text = groupInfo.groupName
            viewModel.groupProfile = groupInfo
            avatarAdapter.submitList2(groupInfo.rolesDetail)
            binding.rolesContainer.isVisible = groupInfo.rolesDetail.isNotEmpty()
            binding.intro.setText(buildSpannedString {
                bold {
                    append(getString(R.string.intro_))
                }
                append(groupInfo.describe)
            })
            binding.like.text = groupInfo.intimacyValue.toString()
            // Only an isCollect value of 1 counts as collected, and it selects both the avatar
            // background and the collect button.
            binding.avatarBg.isSelected = groupInfo.isCollect == 1
            binding.collect.isSelected = groupInfo.isCollect == 1
            binding.creator.text = "@" + groupInfo.creatorName
            binding.creator.isVisible = groupInfo.creatorName.isNotEmpty()
            // An empty roleTag gives no tags instead of one blank tag. Parts are not trimmed, so
            // "a,b" gives "#a" and "#b", while "a, b" gives "#a" and "# b".
            val category = if (groupInfo.roleTag.isEmpty()) emptyList() else groupInfo.roleTag.split(",")
            // The container is cleared before tags are added, so repeated updates do not duplicate
            // them. It becomes visible only once at least one tag has been added.
            binding.roleTag.isVisible = false
            if (category.isNotEmpty()) {
                binding.roleTag.removeAllViews()
                val layout = R.layout.role_tag_layout
                category.forEach {
                    val root = LayoutInflater.from(this@GroupRoleActivity).inflate(layout, binding.roleTag, false) as ConstraintLayout
                    root.findViewById<TextView>(R.id.stTag).apply {
                        text = "#$it"
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    binding.roleTag.addView(root)
                    // Tapping a tag opens FindActivity with the tag text as search_name. CLEAR_TOP
                    // with SINGLE_TOP reuses an existing FindActivity in the task and removes the
                    // activities above it.
                    root.bind { _ ->
                        startActivity(Intent(this@GroupRoleActivity, FindActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            putExtras(bundleOf("search_name" to it))
                        })
                    }
                }
                binding.roleTag.isVisible = true
            }
            roleAdapter.submitList(groupInfo.cards) {
                // The footer keeps loading only while cards are missing after the list is
                // committed, e.g. 20 of 35 cards shown keeps it on, 35 of 35 shows that there is no more.
                footerHolder.setNoMore(groupInfo.cards.size >= groupInfo.cardNum)
            }
        }
        lifecycleScope.launch {
            // collectLatest drops any unfinished block for an older value when new card info
            // arrives.
            viewModel.cardInfoFlow.collectLatest {
                // The discount row shows only when discount is strictly between 0 and 1. For
                // example, a discount of 0.25 passes 75 through ProgressionUtil.round, and the
                // text is set even while the row is hidden.
                binding.discountGroup.isVisible = it.discount > 0 && 1 - it.discount > 0
                binding.discount.text = "${ProgressionUtil.round((1 - it.discount) * 100)} %off"
            }
        }
        roleAdapter.onCardClick = { item, position ->
            lifecycleScope.launch {
                groupRoleCardCoroutine(this@GroupRoleActivity, item, position)
            }
        }
        roleAdapter.onCheckClick = { _, position ->
            val list = roleAdapter.currentList.mapNotNull { card ->
                card?.let {
                    PreviewCard(viewModel.groupId, it.id, binding.nickname.text.toString(), it.cardUrl, binding.creator.text.toString().replace("@", ""), gender = 0, locked = !it.isUnlock, intimacy = it.intimacyValue ?: 0, point = it.point ?: 0)
                }
            }
            val intent = Intent(this, CardPreviewActivity::class.java)
            intent.putExtras(bundleOf("list" to list, "position" to position, "isGroup" to true))
            startActivity(intent)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.back -> onBackPressedDispatcher.onBackPressed()
            // This runs in viewModelScope, so the job is tied to the view model's life rather than
            // the activity's.
            binding.collect -> viewModel.viewModelScope.launchLoading { GroupDetailCollectJob(viewModel)() }
            // Card info is loaded before the dialog opens so that the price shown comes from fresh
            // data, with 0 shown when cardInfo is still null.
            binding.unlockAll -> lifecycleScope.launchLoading {
                viewModel.loadCardInfo()
                showCommonDialog {
                    subtitle = getString(R.string.unlock_all_tip, (viewModel.cardInfo?.unlockAllPrice ?: 0))
                    onNegative = GroupRoleLaunchAction(this@GroupRoleActivity)
                }
            }

            binding.chat -> {
                val intent = Intent(this, CharactersActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The group id is passed as "uid" together with the group flag, so
                // CharactersActivity receives a group rather than a single character.
                intent.putExtras(bundleOf("uid" to viewModel.groupId, "group" to true))
                startActivity(intent)
            }

            binding.report -> {
                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtras(bundleOf("id" to viewModel.groupId))
                startActivity(intent)
            }

            binding.like -> HeartValueDialog().showSafely(supportFragmentManager)
            // Tapping the creator name has no action here.
            binding.creator -> {}
        }
    }

    /**
     * Bound items draw their stroke only at the position equal to selectedIndex, which starts at
     * 0, so the first row begins highlighted. The value is read when a row is bound, and a row
     * click passes its item to onRoleClick.
     */
    inner class SelectableRoleAdapter(type: Int) : BaseBindingAdapter<GroupRolesDetail, ItemGroupDetailsRolesBinding>() {

        var selectedIndex = 0
        var onRoleClick: ((GroupRolesDetail) -> Unit)? = null

        override fun bindItem(holder: BindingViewHolder, item: GroupRolesDetail, position: Int) {
            holder.binding.apply {
                avatar.loadHolder(item.avatar, ProgressionUtil.avatarHolder(item.gender))
                stroke.isVisible = selectedIndex == position
                root.bind {
                    onRoleClick?.invoke(item)
                }
            }
        }
    }

    /**
     * Each avatar shows a placeholder chosen by gender, and its click goes to GroupRolePopupAction
     * along with its position and item.
     */
    inner class RoleAvatarAdapter : BaseBindingAdapter<GroupRolesDetail, ItemGroupDetailsRolesBinding>() {

        override fun bindItem(holder: BindingViewHolder, item: GroupRolesDetail, position: Int) {
            holder.binding.apply {
                avatar.loadHolder(item.avatar, ProgressionUtil.avatarHolder(item.gender))
                root.bind(GroupRolePopupAction(this@GroupRoleActivity, position, item))
            }
        }
    }
}
