/*
 * Handles two fragment callbacks chosen by kind. Kind 0 takes a picked image, adds it to the
 * member list and the form, and then refreshes the cover title, the add button and the confirm
 * button. Any other kind checks the role assignments and opens the relation dialog only when at
 * least two roles are assigned and a conflicting pair exists.
 */
package app.group.generate2

import android.net.Uri
import androidx.core.os.bundleOf
import app.base.showMessage
import app.dolly.util.KeyboardUtil
import app.group.generate.PickedImage
import app.model.ImageUri
import com.dalvinor.dolly.databinding.FragmentCreateGroupSecondBinding
import com.dolly.ai.R
import dialog.RelationDialog

/**
 * kind 0：把选中的图片加入列表并更新按钮状态；
 * 其他：检查角色数量与关系，全部满足时打开 RelationDialog。
 */
internal class GroupSecondAction(
    private val fragment: CreateGroupSecondFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(picked: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, any argument that is not a PickedImage throws ClassCastException.
                val result = picked as PickedImage
                // 把选择结果转换为 ImageUri。
                val image = ImageUri(
                    Uri.parse(result.path),
                    result.width,
                    result.height,
                    0,
                )
                fragment.memberAdapter.addItem(image)
                // The image goes into both the adapter and form.imageList, and the two lists must
                // stay in step.
                fragment.viewModel.form.imageList.add(image)
                fragment.updateCoverTitle()
                (fragment.binding as FragmentCreateGroupSecondBinding).addCover.isEnabled = fragment.memberAdapter.items.size < 50
                fragment.updateConfirmButton()
            }

            else -> {
                if (fragment.viewModel.getAssignedRoles().size < 2) {
                    showMessage(fragment.getString(R.string.at_least_two))
                } else if (fragment.viewModel.findConflictingPair() != null) {
                    // The keyboard is hidden before the dialog appears, and the dialog receives
                    // only the group id.
                    KeyboardUtil.hideKeyboard(fragment.requireActivity())
                    RelationDialog().apply {
                        arguments = bundleOf("group_id" to fragment.viewModel.groupId)
                    }.show(fragment.childFragmentManager, "RelationDialog")
                } else {
                    // This branch runs when at least two roles are assigned and
                    // findConflictingPair returns null.
                    showMessage(fragment.getString(R.string.all_relation))
                }
            }
        }
    }
}
