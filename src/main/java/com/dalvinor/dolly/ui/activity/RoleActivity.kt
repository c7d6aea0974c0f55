/*
 * Builds a role's detail screen from a numeric "uid" extra: a pager with a cards page and, unless
 * CustomerManager's system flag is set, a moment page, plus the profile header and action buttons.
 * A DetailViewModel created from that uid holds the card info and profile fields that the click
 * handlers read later. Profile updates from ProfileManager.observe refill the header each time
 * they arrive, and cardEvents drives the discount badge. The discount badge and the unlock-all
 * button show only on page 0, so page changes, new intents and card events all check the current
 * page.
 */
package com.dalvinor.dolly.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.launchLoading
import app.ext.bindClick
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.databinding.ActivityDetailsBinding
import com.dalvinor.dolly.ui.activity.group.GroupRolesActivity
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator
import dialog2.HeartValueDialog
import dialog2.SceneUnlockDialog
import dialog2.showCommonDialog
import ui.fragment.RoleCardsFragment
import ui.fragment.RoleMomentFragment
import app.dolly.util.DollyUtils.loadImage as loadHolder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.chat.CustomerManager
import app.sharing.ProgressionUtil
import app.viewmodel.DetailViewModel

class RoleActivity : BaseActivity<ActivityDetailsBinding>(), View.OnClickListener {

    companion object {
        const val ZERO = 0
    }

    /**
     * Read lazily on first access, so the intent is already set; a missing extra gives 0.
     */
    val uid by lazy {
        intent.getIntExtra("uid", ZERO)
    }

    /**
     * The factory passes uid into DetailViewModel, so the first access to viewModel also reads the
     * intent extra.
     */
    val viewModel: DetailViewModel by viewModels {
        viewModelFactory {
            initializer { DetailViewModel(uid) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(savedInstanceState: Bundle?) {
        binding.consecutiveViewPager2.adapter = RolePagerAdapter()
        bindClick(this, binding.back)
        bindClick(this, binding.collect)
        bindClick(this, binding.unlockAll)
        bindClick(this, binding.chat)
        bindClick(this, binding.creator)
        bindClick(this, binding.report)
        bindClick(this, binding.startGroup)
        bindClick(this, binding.like)
        bindClick(this, binding.scenarioChange)
        // The tab config lambda is empty, so tabs carry no text and the indicator only mirrors the
        // page count.
        TabLayoutMediator(
            binding.indicator,
            binding.consecutiveViewPager2.getViewPager2(),
        ) { tab, _ -> }.attach()
        binding.consecutiveViewPager2.getViewPager2()
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A discount counts only when 0 < discount < 1; a null cardInfo falls back to
                    // 0.0, which hides the badge.
                    binding.unlockAll.isVisible = position == ZERO
                    val discountVisible = (viewModel.cardInfo?.discount ?: 0.0) > 0 &&
                            1 - (viewModel.cardInfo?.discount ?: 0.0) > 0
                    binding.discountGroup.isVisible = discountVisible && position == ZERO
                    val layoutParams =
                        binding.chat.layoutParams as ConstraintLayout.LayoutParams
                    // Page 0 narrows chat to 38.4% of the parent to leave room for unlock-all;
                    // other pages widen it to 92.75%. Assigning layoutParams back makes the view
                    // lay out again.
                    layoutParams.matchConstraintPercentWidth = if (position == 0) 0.384f else 0.9275f
                    binding.chat.layoutParams = layoutParams
                }
            })
        // Page 1 exists only when the system flag is unset (see getItemCount), so the jump is
        // guarded by the same check.
        if (intent.getBooleanExtra("showMoment", false)) {
            if (!CustomerManager.isSystemParamFlagSet()) {
                binding.consecutiveViewPager2.setCurrentItem(1)
            }
        }
        binding.indicator.isGone = CustomerManager.isSystemParamFlagSet()
        // Runs again on every profile emission, so each view below is overwritten and never added
        // to. The profile's userId, userName, gender and name are stored in loadCount, botName,
        // loadState and botAvatar, and the click handlers read them from there.
        ProfileManager.observe(lifecycleScope, viewModel.botId) {
            viewModel.loadCount = it.userId
            viewModel.botName = it.userName
            viewModel.loadState = it.gender
            viewModel.botAvatar = it.name
            binding.scenarioChange.isVisible = it.scenarioList.size > 1
            // The placeholder follows the gender in loadState: 2 gives the female holder, 1 the
            // male one, and anything else the other one.
            binding.avatar.loadHolder(
                it.avatar,
                when (viewModel.loadState) {
                    2 -> R.drawable.female_avatar_holder
                    1 -> R.drawable.male_avatar_holder
                    else -> R.drawable.other_avatar_holder
                }
            ) { allowHardware(false) }
            binding.nickname.text = it.name

            binding.intro.setText(buildSpannedString {
                bold {
                    append(getString(R.string.intro_))
                }
                append(it.personality)
            })

            // setCompoundDrawables draws nothing unless the drawable has bounds, so the apply
            // block sets them to the intrinsic size.
            binding.nickname.setCompoundDrawables(
                null, null,
                AppCompatResources.getDrawable(
                    this@RoleActivity, when (viewModel.loadState) {
                        1 -> R.drawable.modify_avatar_male1
                        2 -> R.drawable.modify_avatar_female1
                        else -> R.drawable.modify_avatar_other1
                    }
                )?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }, null
            )
            binding.like.text = it.intimacyValue.toString()
            // isCollect == 1 marks the role as collected and selects both the avatar background
            // and the collect button; any other value clears both.
            binding.avatarBg.isSelected = it.isCollect == 1
            binding.collect.isSelected = it.isCollect == 1

            binding.creator.text = "@${it.userName}"
            binding.creator.isVisible = it.userName.isNotEmpty()
            // An empty roleTag gives no tags, not one empty tag. For "cute,funny" the loop
            // inflates "#cute" and "#funny".
            val tags = if (it.roleTag.isEmpty()) emptyList() else {
                it.roleTag.split(",")
            }
            // Hidden first, so a profile whose tags became empty leaves no stale chips on screen.
            binding.roleTag.isVisible = false

            if (tags.isNotEmpty()) {
                // Clears chips from an earlier emission so tags are not duplicated.
                binding.roleTag.removeAllViews()
                tags.forEach { tag ->
                    val tagView = LayoutInflater.from(this@RoleActivity)
                        .inflate(R.layout.role_tag_layout, binding.roleTag, false) as ConstraintLayout
                    val tagTv = tagView.findViewById<TextView>(R.id.stTag)
                    tagTv.text = "#${tag}"
                    tagTv.maxLines = 1
                    tagTv.ellipsize = TextUtils.TruncateAt.END
                    binding.roleTag.addView(tagView)
                    tagView.setOnClickListener(ClickListenerAdapter {
                        // Opens the search screen with the raw tag, without the "#", as
                        // search_name; CLEAR_TOP and SINGLE_TOP reuse an existing FindActivity.
                        startActivity(Intent(this@RoleActivity, FindActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            putExtras(bundleOf("search_name" to tag))
                        })
                    })
                }
                binding.roleTag.isVisible = true
            }
        }
        lifecycleScope.launch {
            // collectLatest drops any unfinished handling of an older card event when a new one
            // arrives.
            viewModel.cardEvents.collectLatest {
                binding.discountGroup.isVisible =
                    it.discount > 0 && 1 - it.discount > 0 &&
                            binding.consecutiveViewPager2.currentItem == 0
                // For a discount of 0.3 this passes 70.0 to ProgressionUtil.round, and the result
                // is shown before " %off".
                binding.discount.text =
                    "${ProgressionUtil.round((1 - it.discount) * 100)} %off"
            }
        }
    }

    /**
     * Compares the clicked view with each bound button; a view not listed here does nothing.
     */
    override fun onClick(v: View?) {
        // 回退
        if (v == binding.back) {
            onBackPressedDispatcher.onBackPressed()
        } else if (v == binding.collect) {
            viewModel.toggleCollect()
        } else if (v == binding.unlockAll) {
            // getCardInfo finishes inside the loading scope before the dialog is built, so the
            // price comes from fresh cardInfo, or 0 if it is still null.
            launchLoading(lifecycleScope) {
                viewModel.getCardInfo()
                showCommonDialog {
                    subtitle = getString(R.string.unlock_all_tip, viewModel.cardInfo?.unlockAllPrice ?: 0)
                    onNegative = RoleLaunchAction(this@RoleActivity)
                }
            }
        } else if (v == binding.chat) {
            startActivity(
                Intent(this, CharactersActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // "group" is false here, and the bot id is passed under the same "uid" key
                    // this screen reads.
                    putExtras(bundleOf("uid" to viewModel.botId, "group" to false))
                }
            )
        } else if (v == binding.scenarioChange) {
            // The dialog receives the bot id under "bot_id".
            SceneUnlockDialog().apply {
                arguments = bundleOf("bot_id" to this@RoleActivity.viewModel.botId)
            }.show(supportFragmentManager, "RoleScenesDialog")
        }  else if (v == binding.like) {
            HeartValueDialog().showSafely(supportFragmentManager)
        } else if (v == binding.startGroup) {
            startActivity(
                Intent(
                    this@RoleActivity,
                    GroupRolesActivity::class.java
                ).putExtras(bundleOf())
            )
        } else if (v == binding.report) {
            startActivity(
                Intent(this, ReportActivity::class.java).putExtras(bundleOf("id" to viewModel.botId))
            )
        } else if (v == binding.creator) {
            // loadCount holds the creator's userId from the profile; 0 means no creator is known
            // yet, so nothing opens.
            if (viewModel.loadCount == ZERO) {
                return
            }
            val name = viewModel.botName
            startActivity(
                Intent(this, AuthorsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtras(bundleOf("authorId" to viewModel.loadCount, "name" to name))
                }
            )
        }
    }

    /**
     * An inner class, so createFragment can read viewModel.botId and give it to each page as
     * "uid".
     */
    inner class RolePagerAdapter : FragmentStateAdapter(this@RoleActivity) {

        override fun getItemCount(): Int {
            // Two pages normally; with the system flag set, only the cards page exists.
            return if (!CustomerManager.isSystemParamFlagSet()) 2 else 1
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 is the cards page and every other position is the moment page.
            val fragment = if (position == 0) RoleCardsFragment() else RoleMomentFragment()
            fragment.arguments = bundleOf("uid" to viewModel.botId)
            return fragment
        }
    }

    /**
     * Because other screens launch with SINGLE_TOP, a new intent can reach this instance. It
     * changes the page only when the intent targets the same bot and asks for the moment page,
     * which needs the flag to be unset.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("showMoment") &&
            intent.getIntExtra("uid", 0) == viewModel.botId
        ) {
            if (intent.getBooleanExtra("showMoment", false) &&
                !CustomerManager.isSystemParamFlagSet()
            ) {
                binding.consecutiveViewPager2.setCurrentItem(1)
            }
        }
    }
}
