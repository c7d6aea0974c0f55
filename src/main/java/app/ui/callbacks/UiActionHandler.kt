/*
 * Dispatches a one-argument callback by kind, casting owner and argument to the types each branch
 * expects. Some branches are equality checks that return Boolean. Others drive the UI: dismissing
 * the moment screen, setting up a delete-confirmation dialog, starting a group save, playing scene
 * items once unlocked, and showing a life dialog. The fallback copies a group history record into
 * a cached group profile.
 */
package app.ui.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.launchLoading
import app.chat.CustomerManager
import app.chat.RechargeActivityManager
import app.group.generate.SaveAsyncSuspend
import app.group.generate2.CreateGroupOneFragment
import app.group.state.GroupUiState
import app.model.BaseMessage
import app.model.TagNameMapper
import com.dalvinor.dolly.database.cache.group.GroupProfile
import com.dalvinor.dolly.manager.Customer
import com.dalvinor.dolly.model.GroupHistory
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity
import com.dolly.ai.R
import dialog.RelationDialog
import dialog2.CommonDialog
import dialog2.DailyBonusDialog
import dialog2.LifeDialog
import dialog2.RechargeActivityDialog
import dialog2.RechargeActivityJob
import dialog2.SceneDialog
import dialog2.SceneUnlockDialog
import kotlinx.coroutines.launch
import ui.fragment.SquareFragment

// One-argument UI callback; [kind] selects which action runs for [owner].
class UiActionHandler(private val owner: Any, private val kind: Int) : (Any?) -> Any? {
    /**
     * Casts are not checked against kind, so a wrong owner or argument type throws
     * ClassCastException. Kinds without their own branch, such as 2, 7 and 8, reach the final
     * else.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val a = p1 as BaseMessage
            val b = owner as BaseMessage
            // Two messages count as the same only if both position and read flag match, so a
            // change in read state alone makes them differ.
            a.position == b.position && a.isRead == b.isRead
        }
        1 -> {
            val t = owner as MomentingFragment
            val cl = t.binding.rootConstraint
            val iv = t.binding.iconView
            t.animateDismiss(cl, iv)
            Unit
        }
        3 -> {
            val h = p1 as CommonDialog
            val t = owner as CreateGroupActivity
            h.subtitle = t.getString(R.string.delete_group)
            h.onNegative = ActivityActionListener(t, 3)
        }
        4 -> {
            val a = p1 as GroupRolesDetail
            val b = owner as GroupRolesDetail
            a.id == b.id
        }
        5 -> (owner as RelationDialog).dismiss()
        6 -> {
            val t = owner as CreateGroupOneFragment
            val vm = t.viewModel
            // The save runs in viewModelScope, tied to the view model's lifetime. Saving is posted
            // just after the launch, so observers can see it before the save finishes.
            vm.viewModelScope.launch { SaveAsyncSuspend(vm, true).run() }
            t.viewModel.events2.post(GroupUiState.Saving)
            Unit
        }
        9 -> {
            val unlocked = p1 as Boolean
            // The items play only when the argument is true; false returns Unit and does nothing.
            if (unlocked) {
                val t = owner as SceneUnlockDialog
                t.binding.itemFirst.play()
                t.binding.itemSecond.play()
                t.binding.itemThird.play()
            }
            Unit
        }
        10 -> {
            val unlocked = p1 as Boolean
            if (unlocked) {
                val t = owner as SceneDialog
                t.binding.itemFirst.play()
                t.binding.itemSecond.play()
                t.binding.itemThird.play()
            }
            Unit
        }
        11 -> {
            val t = owner as SquareFragment
            val dialog = LifeDialog()
            dialog.showSafely(t.requireActivity().supportFragmentManager)
            Unit
        }
        else -> {
            val h = p1 as GroupProfile
            val t = owner as GroupHistory
            // An empty avatar URL leaves the profile's existing avatar in place instead of
            // blanking it.
            if (t.avatar.url.isNotEmpty()) {
                h.avatar = t.avatar.url
            }
            h.intimacyValue = t.intimacyValue
            h.scenario = t.scenario
            h.groupName = t.groupName
            h.cardNum = t.cardNum
            h.personality = t.personality
            h.point = t.point
            // gender is always reset to 0, while chatGender is copied across.
            h.gender = 0
            h.backgroundImage = t.backgroundImg
            h.chatName = t.chatName
            h.chatGender = t.chatGender
            h.chatDec = t.chatDec
            // Missing creator info yields an empty name and an id of 0.
            h.creatorName = t.userInfo?.name ?: ""
            h.creatorId = t.userInfo?.id ?: 0
            // Each tag is mapped through TagNameMapper and the results are joined with the default
            // ", " separator, so two tags give "x, y". A null list gives an empty string.
            h.tagList = t.tagList?.joinToString(transform = TagNameMapper) ?: ""
            h.rolesDetail = t.rolesDetail
        }
    }
}
