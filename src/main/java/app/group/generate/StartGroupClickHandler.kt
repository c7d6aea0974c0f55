/*
 * Click actions for StartGroupActivity, chosen by kind. 0 checks role relations and either shows a
 * toast or opens RelationDialog for the group, and 1 starts an avatar pick. 2 points the
 * opening-message editor at the first role still lacking a first message, then calls
 * confirm(false). Any other kind configures a CommonDialog passed as p1 for deleting the group.
 * Every branch returns Unit.
 */
package app.group.generate

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import dialog2.CommonDialog
import dialog.RelationDialog
import app.picker.ImagePicker
import com.dalvinor.dolly.databinding.ActivityStartGroupBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import app.dolly.util.KeyboardUtil

class StartGroupClickHandler(
    val activity: StartGroupActivity,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val activity = activity
        when (kind) {
            0 -> {
                // The dialog opens only when findConflictingPair returns a pair; with no pair the
                // user just gets the all_relation toast.
                if (activity.viewModel.findConflictingPair() == null) {
                    activity.showToast(activity.getString(com.dolly.ai.R.string.all_relation))
                } else {
                    KeyboardUtil.hideKeyboard(activity)
                    val relationDialog = RelationDialog().apply {
                        arguments = bundleOf("group_id" to activity.viewModel.groupId)
                    }
                    relationDialog.show(activity.supportFragmentManager, "RelationDialog")
                }
                return Unit
            }
            1 -> {
                // true is passed to ImagePicker here, while the cover picker passes false.
                ImagePicker.pick(activity, true, StartGroupAvatarHandler(activity, 0))
                return Unit
            }
            2 -> {
                // Select the first role that has no first message yet
                val iterator = activity.viewModel.form.openingGuests.iterator()
                // index ends as the position of the first empty firstMessage, or -1 when none is
                // empty; for messages ["Hi", "", ""] it stops at 1.
                var index = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if ((iterator.next() as GroupRolesDetail).firstMessage.length == 0) {
                        break
                    }
                    index++
                }
                if (index > -1) {
                    activity.rolesAdapter.selected = activity.viewModel.form.openingGuests.get(index)
                    activity.rolesAdapter.notifyDataSetChanged()
                    activity.binding.let { viewBinding ->
                        val activityStartGroupBinding = viewBinding as ActivityStartGroupBinding
                        activityStartGroupBinding.firstMsg.apply {
                            setText(activity.rolesAdapter.selected?.firstMessage ?: "")
                            // Puts the cursor at the end of the loaded message.
                            setSelection(text.length)
                        }
                        activityStartGroupBinding.talkDescription.isSelected = true
                    }
                }
                // confirm(false) runs whether or not a role was selected.
                activity.viewModel.confirm(false)
                return Unit
            }
            else -> {
                val commonDialog = p1 as CommonDialog
                commonDialog.subtitle = activity.getString(com.dolly.ai.R.string.delete_group)
                commonDialog.onNegative = { activity.lifecycleScope.launch { activity.deleteGroupCoroutine() } }
                return Unit
            }
        }
    }
}
