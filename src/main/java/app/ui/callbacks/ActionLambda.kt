/*
 * Runs one of many small UI actions, chosen by an integer kind, through a single one-argument
 * function object. invoke switches on kind and casts target to the screen, dialog or request type
 * that branch expects; some branches also cast the argument p1. A kind paired with a target or
 * argument of another type fails with ClassCastException. Most branches yield Unit, kind 2 yields
 * a Boolean, and any kind without a branch runs target as a Function0 and returns its result. The
 * only state held is kind and target, fixed at construction.
 */
package app.ui.callbacks

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.base.showMessage
import app.chat.CustomerManager
import app.chat.RechargeActivityManager
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction
import app.group.generate.PickedImage
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.CreateGroupSecondFragment
import app.group.generate2.GroupSecondAction
import app.group.state.GroupForm
import app.group.state.GroupUiState
import app.model.BaseMessage
import app.model.Relation
import app.sharing.NavigationHelper
import app.ui.callback.TaskDialogHandler
import com.dalvinor.dolly.databinding.ActivityCharactersBinding
import com.dalvinor.dolly.databinding.ActivityDailyBonusBinding
import com.dalvinor.dolly.databinding.DialogRechargeBinding
import com.dalvinor.dolly.databinding.DialogRelationBinding
import com.dalvinor.dolly.databinding.FragmentCreateGroupOneBinding
import com.dalvinor.dolly.databinding.FragmentMomentingBinding
import com.dalvinor.dolly.databinding.RechargeActivityDialogBinding
import com.dalvinor.dolly.manager.Customer
import com.dalvinor.dolly.ui.activity.CardPreviewActivity
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.DailyBonusActivity
import com.dalvinor.dolly.ui.activity.LifeActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import dialog.RelationDialog
import dialog2.CommonDialog
import dialog2.GiveUpDialog
import dialog2.RechargeActivityDialog
import dialog2.rechargeAnimation
import dialog2.RechargeDialog
import dialog2.SceneDialog
import kotlin.jvm.internal.Lambda
import app.util.appContext
import kotlinx.coroutines.launch
import network.CancellableRequest
import ui.fragment.SquareFragment
import dialog2.showCommonDialog

/**
 * Lambda<Any?>(1) declares arity one, matching Function1; the same class serves every kind, so the
 * caller's kind and target must agree.
 */
class ActionLambda(private val kind: Int, private val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 fills the CommonDialog passed as p1 with the permission texts; its negative
        // action is a CardPreviewPermissionRequest built from this activity, the
        // WRITE_EXTERNAL_STORAGE permission name and request code 100.
        0 -> (target as CardPreviewActivity).run { p1 as CommonDialog; p1.subtitle = getString(R.string.permission_body); p1.message = getString(R.string.grant); p1.onNegative = CardPreviewPermissionRequest(this, "android.permission.WRITE_EXTERNAL_STORAGE", 100) }

        1 -> {
            // The static flag is cleared before the slide-out starts, so it already reads false
            // while the banner is still animating.
            val activity = target as CharactersActivity;CharactersActivity.notifyShowing =
                false
            with(activity) {
                val binding = this.binding as ActivityCharactersBinding

                // Moves the banner up by its own height, e.g. a 120 px view ends at translationY
                // -120, over 300 ms, then runs PostLayoutRunnable(this, 1).
                binding.notify.animate().translationY(-binding.notify.height.toFloat()).withEndAction(
                    PostLayoutRunnable(this, 1)
                ).setDuration(
                    300
                ).start()
            }
        }

        // Kind 2 is a match test: it is true when the message in p1 has the same position as the
        // target message.
        2 -> (p1 as BaseMessage).getPosition() == (target as BaseMessage).getPosition()
        4 -> {
            val activity = target as LifeActivity
            activity.goBack()
            Unit
        }

        5 -> {
            val fragment = target as MomentingFragment

            with(fragment) {
                val binding = this.binding as FragmentMomentingBinding
                val root = binding.root
                val icon = binding.iconView

                // Kind 5 hands the binding's root and icon views to animateDismiss.
                animateDismiss(root, icon)
            }
            Unit
        }

        7 -> (target as SettingsActivity).run {
            p1 as CommonDialog
            p1.title = getString(R.string.cancel)
            p1.subtitle = getString(R.string.body_delete_account)
            p1.message = getString(R.string.confirm)
            // Kind 7 fills the delete-account confirmation; its negative action is
            // DispatchingTask(this, 1).
            p1.onNegative = DispatchingTask(this, 1)
        }

        8 -> {
            val activity = target as GenerateActivity
            activity.showCommonDialog(TaskDialogHandler(activity, 1))
            Unit
        }

        9 -> {
            val dialog = target as RelationDialog
            val leftRole = dialog.leftRole
            // With either role still null, kind 9 does nothing: no message is shown and the dialog
            // stays open.
            if (leftRole != null) {
                val rightRole = dialog.rightRole
                if (rightRole != null) {
                    val arg = dialog.relationArgument
                    // Goes on when editing (arg.value set) or when the pair is not stored yet;
                    // adding roles A and B while A-B is stored falls to the else branch below.
                    if (arg.value != null || !dialog.getViewModel().relationResolver.containsRelation(leftRole.id, rightRole.id)) {
                        val viewModel = dialog.getViewModel()
                        val relation = Relation(
                            leftRole,
                            rightRole,
                            (dialog.binding as DialogRelationBinding).relationInput.text.toString()
                        )
                        val resolver = viewModel.relationResolver
                        if (arg.value != null) {
                            // Replace the stored relation between the same two roles, in either order
                            val form = resolver.form as GroupForm
                            val index = form.relations.indexOfFirst {
                                it.leftRole.id == relation.leftRole.id && it.rightRole.id == relation.rightRole.id ||
                                    it.leftRole.id == relation.rightRole.id && it.rightRole.id == relation.leftRole.id
                            }
                            // The pair holds (index, found); with no stored match nothing is
                            // posted, but the dialog is still dismissed.
                            val result = if (index >= 0) {
                                form.relations[index] = relation
                                Pair(index, true)
                            } else Pair(-1, false)
                            if (result.second) viewModel.uiEvents.post(GroupUiState.RelationUpdated(result.first, relation))
                        } else {
                            var added = true
                            // Duplicate guard: a stored pair shows the exists message and skips
                            // both the add and the RelationAdded event.
                            if (resolver.containsRelation(relation.leftRole.id, relation.rightRole.id)) {
                                showMessage(
                                    appContext().getString(R.string.relation_exists, relation.leftRole.name, relation.rightRole.name)
                                )
                                added = false
                            } else (resolver.form as GroupForm).relations.add(relation)
                            if (added) viewModel.uiEvents.post(GroupUiState.RelationAdded(relation))
                        }

                        // Reached after every edit or add attempt, whether or not the form
                        // changed.
                        dialog.dismiss()
                    } else showMessage(appContext().getString(R.string.relation_exists, leftRole.name, rightRole.name))
                }
            }
            Unit
        }

        10 -> {
            p1 as PickedImage
            val fragment = target as CreateGroupOneFragment
            val path = p1.path

            // The form keeps the avatar as a Uri parsed from the picked path, while the view is
            // loaded from the path string itself.
            fragment.getViewModel().form.avatar = Uri.parse(path)
            DollyUtils.loadImage(
                (fragment.binding as FragmentCreateGroupOneBinding).avatar,
                path,
                R.drawable.gen_add_icon,
                NoOpBlockAction
            )
            (fragment.binding as FragmentCreateGroupOneBinding).avatarRemove.visibility = View.VISIBLE
        }

        11 -> with(target as CreateGroupSecondFragment) {
            val adapter = getMemberAdapter()
            // Navigation runs only below 50 members: at 49 it opens the next step, at 50 the click
            // is silently ignored.
            if (adapter.itemCount < 50) NavigationHelper.navigate(
                this,
                false,
                GroupSecondAction(this, 0)
            )
        }

        12 -> {
            (target as GiveUpDialog).run { runCatching { dismissAllowingStateLoss() } }
            Unit
        }
        13 -> {
            // Visible only when both checks pass; isReady is not called when canUseFeature returns
            // false.
            val visible = if (CustomerManager.canUseFeature()) RechargeActivityManager.isReady() else false

            (target as RechargeDialog).run {
                (binding as DialogRechargeBinding).rechargeAnimation.isVisible = visible

                // The enter animation starts whether or not the view was made visible.
                RechargeActivityManager.showEnterAnimation(
                    (binding as DialogRechargeBinding).rechargeAnimation
                )

                // Launched in the dialog's lifecycleScope, so it is cancelled when that lifecycle
                // is destroyed.
                lifecycleScope.launch { rechargeAnimation() }
            }
            Unit
        }

        14 -> {
            // Only a true p1 collapses scenes 1, 3 and 4; scene2 is not touched here.
            if (p1 as Boolean) with(target as SceneDialog) {
                getViewModel().scene1.collapse()
                getViewModel().scene3.collapse()
                getViewModel().scene4.collapse()
            }
            Unit
        }

        15 -> {
            (target as CancellableRequest).cancel()
            Unit
        }
        16 -> {
            // A new RechargeActivityDialog is created on each call and shown on the hosting
            // activity's support fragment manager.
            val dialog: BaseDialogFragment<RechargeActivityDialogBinding> = RechargeActivityDialog()
            val fm = (target as SquareFragment).requireActivity().supportFragmentManager
            dialog.showSafely(fm)
            Unit
        }

        else -> (target as Function0<*>).invoke()
    }
}
