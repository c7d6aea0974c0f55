/*
 * Packs many unrelated view and dialog actions into one function object, picked by caseId, with
 * target holding the object each action works on. Each branch casts target, and in some cases arg,
 * to a fixed type, so a wrong pairing fails with ClassCastException. All branches but the fallback
 * act through side effects and return Unit, and only the fallback returns a computed value.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.download.NotificationPermissionHelper
import app.base.launchLoading
import app.ui.callback.PermissionRequestAction
import coil.Coil
import coil.request.ImageRequest
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.LifeActivity
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dalvinor.dolly.ui.activity.generate.DownloadTaskActivity
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity
import com.dolly.ai.R
import dialog.CreateGroupRoleDialog
import dialog.RelationDialog
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.CreateGroupSecondFragment
import dialog2.CommonDialog
import dialog2.GiveUpDialog
import dialog2.RechargeActivityDialog
import dialog2.RechargeDialog
import app.sharing.FragmentHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.ranges.IntRange

class ViewActionLambda(
    val target: Any,
    val caseId: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> { // CharactersActivity: request permission through its launcher
                val activity = target as CharactersActivity
                NotificationPermissionHelper.requestNotificationPermission(activity.permissionLauncher)
            }
            1 -> { // resume the waiting continuation if it is still active
                val result = arg as Boolean
                val continuation = target as CancellableContinuation<Boolean>
                // isActive is false once the continuation has been resumed or cancelled, so a late
                // call cannot resume it a second time, which would throw.
                if (continuation.isActive) {
                    continuation.resume(result)
                }
            }
            3 -> { // MomentingFragment report
                val fragment = target as MomentingFragment
                val postId = fragment.getItem().id
                // Opens the report screen with the item's id under the "id" extra.
                val intent = Intent(fragment.getContext(), ReportActivity::class.java)
                intent.putExtras(bundleOf("id" to postId))
                fragment.startActivity(intent)
            }
            4 -> { // DownloadTaskActivity permission dialog
                // Fills in the dialog passed as arg with its subtitle, its message and a negative
                // action that asks for WRITE_EXTERNAL_STORAGE.
                val d = arg as CommonDialog
                val activity = target as DownloadTaskActivity
                d.subtitle = activity.getString(R.string.permission_body)
                d.onNegative = PermissionRequestAction(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 100)
                d.message = activity.getString(R.string.grant)
            }
            5 -> { // CreateGroupActivity leave
                // Only the subtitle and the negative action are set, so the other dialog fields
                // keep whatever values they had.
                val d = arg as CommonDialog
                val activity = target as CreateGroupActivity
                d.subtitle = activity.getString(R.string.group_exit)
                d.onNegative = GroupExitAction(activity, 2)
            }
            6 -> { // CreateGroupRoleDialog remove avatar
                val dialog = target as CreateGroupRoleDialog
                // Clears the chosen avatar, hides the remove control and enqueues the add icon
                // into the avatar view. Coil loads the icon asynchronously, so the image may
                // change after updateConfirmEnabled has run.
                dialog.avatarUri = null
                dialog.binding.avatarRemove.visibility = View.GONE
                Coil.imageLoader(dialog.binding.avatar.context)
                    .enqueue(
                        ImageRequest.Builder(dialog.binding.avatar.context)
                            .data(R.drawable.gen_add_icon)
                            .target(dialog.binding.avatar)
                            .build()
                    )
                dialog.updateConfirmEnabled()
            }
            7 -> { // RelationDialog: act on whichever role list is visible
                val dialog = target as RelationDialog
                val b = dialog.binding
                // The two checks are independent: if both lists are visible both animate, and if
                // neither is, nothing happens.
                if (b.leftRoles.visibility == View.VISIBLE) dialog.animateLeftRoles()
                if (b.rightRoles.visibility == View.VISIBLE) dialog.animateRightRoles()
            }
            8 -> { // CreateGroupOneFragment
                val fragment = target as CreateGroupOneFragment
                // Hands the fragment and a case-10 ActionCallback to FragmentHelper.open.
                FragmentHelper.open(fragment, true, ActionCallback(fragment, 10))
            }
            9 -> { // CreateGroupSecondFragment: select the first role without a message
                val fragment = target as CreateGroupSecondFragment
                // indexOfFirst returns -1 when every role already has a first message, which skips
                // the selection block.
                val index = fragment.getViewModel().groupInfo.roles.indexOfFirst {
                    it.firstMessage.isEmpty()
                }
                if (index > -1) {
                    fragment.getGroupRoleAdapter().groupRole =
                        fragment.getViewModel().groupInfo.roles[index]
                    fragment.getGroupRoleAdapter().notifyDataSetChanged()
                    fragment.binding.messageInput.setText(
                        fragment.getGroupRoleAdapter().groupRole?.firstMessage ?: ""
                    )
                    // Moves the cursor to the end of the restored text.
                    fragment.binding.messageInput.setSelection(fragment.binding.messageInput.getText().length)
                    fragment.binding.nextButton.setSelected(true)
                }
                // Runs whether or not a role was found.
                fragment.getViewModel().markSelected(true)
            }
            else -> { // substring of the target for the given range
                // Every caseId not matched above, 2 included, lands here. substring treats the
                // range as inclusive, e.g. 1..3 on "hello" returns "ell", and a range past the end
                // throws.
                val range = arg as IntRange
                val seq = target as CharSequence
                return seq.substring(range)
            }
        }
        // Every branch except the fallback returns Unit, whatever it did.
        return Unit
    }
}
