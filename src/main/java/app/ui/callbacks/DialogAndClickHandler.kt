/*
 * Dispatches on the integer type fixed at construction to one of several UI callbacks, each
 * casting the stored owner, and sometimes the invoke argument, to the class that branch expects.
 * Branches either set up a CommonDialog's texts and negative-button action, update views and
 * view-model state on a fragment, or return a Boolean id comparison. An owner or argument that
 * does not match its branch's expected class makes the cast throw ClassCastException. Unlisted
 * types, including 2, 8 and 9, fall through to the Step4Fragment branch.
 */
package app.ui.callbacks

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.chat.CustomerManager
import app.chat.LifeManager
import app.chat.RechargeActivityManager
import app.download.NotificationPermissionHelper
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.CreateGroupSecondFragment
import app.model.ImageUri
import app.store.AppStore
import app.ui.callback.GenerateClickHandler
import coil.load
import com.dalvinor.dolly.manager.Customer
import com.dalvinor.dolly.model.AuthorRole
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.OrderFeedbackActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import dialog2.CommonDialog
import dialog2.GiveUpDialog
import dialog2.RechargeActivityDialog
import dialog2.SceneUnlockDialog
import kotlinx.coroutines.launch
import ui.fragment.SquareFragment
import ui.fragment.Step4Fragment
import app.util.appContext
import dialog2.showCommonDialog

/**
 * One instance serves one branch: owner and type are set once, and only the argument changes
 * between calls.
 */
class DialogAndClickHandler(
    val owner: Any,
    val type: Int
) : (Any?) -> Any? {

    /**
     * The value of the chosen branch is the return value, so most branches yield Unit and type 7
     * yields a Boolean.
     */
    override fun invoke(value: Any?): Any? = when (type) {
        0 -> {
            val dialog = value as CommonDialog
            val activity = owner as CharactersActivity
            dialog.setSubtitle(activity.getString(R.string.download_history_confirm))
            val builder = SpannableStringBuilder()
            builder.append(activity.getString(R.string.continue_))
            builder.append('\n')
            // Converts 13sp to whole pixels; with scaledDensity 2.0 this gives 13 * 2 + 0.5 =
            // 26.5, truncated to 26, so the + 0.5 rounds to nearest.
            val scale = Resources.getSystem().displayMetrics.scaledDensity
            val textSize = (13 * scale + 0.5f).toInt()
            val start = builder.length
            val params = AppStore.systemParams
            // Shows 0 when the system params have not been loaded yet.
            val cost = params?.downloadChatCost ?: 0
            builder.append(cost.toString())
            builder.append(" ")
            builder.append(activity.getString(R.string.gems))
            val end = builder.length
            // Only the cost and gems label are resized; the first line keeps the dialog's default
            // text size.
            builder.setSpan(
                AbsoluteSizeSpan(textSize), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            dialog.setMessage(SpannedString(builder))
            // The download is bound to the negative button, so that button acts as the confirm
            // action here.
            dialog.setOnNegative {
                activity.downloadChat()
            }
        }

        1 -> {
            // The invoke argument is ignored; the permission request goes through the fragment's
            // own launcher.
            val launcher = (owner as MomentingFragment).permissionLauncher
            NotificationPermissionHelper.requestNotificationPermission(launcher)
        }

        3 -> {
            val dialog = value as CommonDialog
            val activity = owner as SettingsActivity
            dialog.setTitle(activity.getString(R.string.cancel))
            dialog.setSubtitle(activity.getString(R.string.body_log_out))
            dialog.setMessage(activity.getString(R.string.confirm))
            // Logs out first, then finishAffinity closes every activity in this task.
            dialog.setOnNegative {
                CustomerManager.logout()
                activity.finishAffinity()
            }
        }
        4 -> {
            val activity = owner as GenerateActivity
            // Opens a second common dialog whose contents GenerateClickHandler sets up with its
            // type 3.
            activity.showCommonDialog(GenerateClickHandler(activity, 3))
        }

        5 -> {
            val fragment = owner as CreateGroupOneFragment
            // Clearing the avatar also hides the remove button and loads the add icon back through
            // Coil.
            fragment.viewModel.groupInfo.avatar = null
            fragment.binding.avatarRemove.setVisibility(View.GONE)
            val view = fragment.binding.avatar
            val id = R.drawable.gen_add_icon
            view.load(id)
            Unit
        }

        6 -> {
            val item = value as ImageUri
            val fragment = owner as CreateGroupSecondFragment
            // Removes the given cover, re-enables the add button and refreshes the cover title.
            fragment.viewModel.groupInfo.covers.remove(item)
            fragment.binding.addCover.setEnabled(true)
            fragment.updateCoverTitle()
        }

        7 -> {
            // Acts as a match predicate: true when the argument has the same id as the owner role.
            val roleId = (owner as GroupRolesDetail).id
            (value as GroupRolesDetail).id == roleId
        }

        10 -> {
            val visible = value as Boolean
            // A false argument does nothing, so the three items play only when visibility turns
            // on.
            if (visible) {
                val dialog = owner as SceneUnlockDialog
                dialog.binding.itemOne.play()
                dialog.binding.itemTwo.play()
                dialog.binding.itemThree.play()
            }
            Unit
        }

        11 -> {
            val customer = value as Customer
            val isLoggedIn = CustomerManager.canUseFeature()
            // The life entry needs a usable feature, a status other than 2 and a non-empty VIP
            // product id.
            val isInactive = customer.status != 2
            val showLife = isLoggedIn && isInactive && !TextUtils.isEmpty(
                LifeManager.getLifePrice()?.vipProductId
            )
            // The recharge entry needs status 2, so it and the life entry are never visible
            // together.
            val showRecharge = CustomerManager.canUseFeature() && customer.status == 2 && RechargeActivityManager.isReady()
            val fragment = owner as SquareFragment
            fragment.binding.imgLife.setVisibility(if (showLife) View.VISIBLE else View.GONE)
            fragment.binding.edLife.setVisibility(if (showLife) View.VISIBLE else View.GONE)
            fragment.binding.edRecharge.setVisibility(if (showRecharge) View.VISIBLE else View.GONE)
            fragment.binding.imgRecharge.setVisibility(if (showRecharge) View.VISIBLE else View.GONE)
            RechargeActivityManager.showEnterAnimation(fragment.binding.imgRecharge)
            // Runs until the fragment's lifecycleScope is cancelled, pausing the recharge
            // animation while the list scrolls and restarting it when scrolling stops.
            fragment.lifecycleScope.launch {
                owner.recyclerView1.scrollStateChanged.collect {
                    if (it.isScrolling) {
                        RechargeActivityManager.hideEnterAnimation(
                            owner.binding.imgRecharge,
                            owner.binding.edRecharge
                        )
                    } else {
                        RechargeActivityManager.showEnterAnimation(owner.binding.imgRecharge)
                    }
                }
            }
            Unit
        }

        else -> {
            val fragment = owner as Step4Fragment
            // The title counts the scenario views currently in the layout, for example 3 children
            // gives a count of 3.
            val title = fragment.getString(R.string.sc_and_open, fragment.binding.scenarioLayout.childCount)
            fragment.binding.scenarioTitle.setTitle(title)
            // The disabled-add overlay appears once there are 4 or more scenarios: 3 keeps it
            // GONE, 4 makes it VISIBLE.
            fragment.binding.addScenarioDisable.setVisibility(if (fragment.binding.scenarioLayout.childCount < 4) View.GONE else View.VISIBLE)
            fragment.updateNextEnabled()
        }
    }
}
