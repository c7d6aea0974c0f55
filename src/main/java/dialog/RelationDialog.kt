/*
 * Bottom sheet for choosing two roles and the text of a relation between them, saved through the
 * view model shared with the host activity. Each side has a role list that expands and collapses
 * by scaling. A role chosen on one side is shown greyed in the other side's list and can't be
 * picked there. With no "relation" argument, the sheet starts from the view model's conflicting
 * pair, or closes at once if there is none. With an argument, it shows that relation with both
 * role pickers disabled.
 */
package dialog

import android.content.res.Resources
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseBindingAdapter
import app.base.showMessage
import app.ext.click
import app.group.generate.GenerateGroupViewModel
import app.group.generate.LimitTextWatcher
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.model.Relation
import com.dalvinor.dolly.databinding.DialogRelationBinding
import com.dalvinor.dolly.databinding.ItemRelationRoleBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import dialog2.BaseBottomDialogFragment
import java.util.UUID
import kotlin.math.abs

class RelationDialog : BaseBottomDialogFragment<DialogRelationBinding>() {
    /**
     * Shared with the host activity, so saveRelation and the role data are the activity's. When
     * group_id or the arguments are missing, the fallback id is never positive.
     */
    private val viewModel: GenerateGroupViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                GenerateGroupViewModel(
                    arguments?.getInt("group_id", -abs(UUID.randomUUID().hashCode()))
                        ?: -abs(UUID.randomUUID().hashCode())
                )
            }
        }
    }

    /**
     * isLeft picks which side's selection this adapter greys out and which field a tap sets.
     */
    private val leftAdapter = RoleAdapter(true)
    private val rightAdapter = RoleAdapter(false)
    /**
     * These change only through setLeftRole/setRightRole. RoleAdapter reads them on each bind to
     * disable the opposite side's pick.
     */
    private var leftRole: GroupRolesDetail? = null
    private var rightRole: GroupRolesDetail? = null
    /**
     * Read once. Null means a new relation is being created.
     */
    private val relationArgument by lazy {
        arguments?.getParcelable<Relation>("relation")
    }

    override fun initView() {
        dialog?.window?.apply {
            // The window doesn't resize for the keyboard. The listener replaces the decor view's
            // own inset handling and hands the insets back unchanged.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                insets
            }
        }
        binding.apply {
            leftRoles.adapter = leftAdapter
            rightRoles.adapter = rightAdapter
            dismissRoot.click { dismiss() }
            left.setOnClickListener {
                animateLeftRoles()
            }
            right.setOnClickListener {
                animateRightRoles()
            }
            confirm.click {
                // Either role may still be null here. The text is trimmed before saving. A new
                // relation for a pair that already has one is refused and the sheet stays open.
                val left = leftRole
                val right = rightRole
                if (relationArgument == null && left != null && right != null && viewModel.relationResolver.hasRelation(left.id, right.id))
                    return@click showMessage(getString(R.string.relation_exists, left.name, right.name))
                // Reads the fields again rather than the local copies, so any null side is passed
                // on as is.
                viewModel.saveRelation(leftRole, rightRole, relationContent.text.toString().trim())
                dismiss()
            }
            relationClose.click {
                animateLeftRoles()
                animateRightRoles()
            }
            relationContent.addTextChangedListener(LimitTextWatcher(this@RelationDialog, 2))
        }
        relationArgument.apply {
            if (this == null) {
                //新建
                val pair = viewModel.findConflictingPair()
                if (pair == null) {
                    dismiss()
                } else {
                    val left = pair.left
                    val right = pair.right
                    setLeftRole(left)
                    setRightRole(right)
                    // Each list leaves out the role on its own side. The opposite pick stays but
                    // is greyed by the adapter. With roles A, B, C and pair (A, B), the left list
                    // is B, C with B greyed, and the right list is A, C with A greyed.
                    leftAdapter.submitList2(viewModel.getAssignedRoles().filterNot { it.id == left.id })
                    rightAdapter.submitList2(viewModel.getAssignedRoles().filterNot { it.id == right.id })
                }
            } else {
                //查看或编辑
                binding.run {
                    // Neither list is filled in this branch, so only the text can change.
                    left.isEnabled = false
                    right.isEnabled = false
                    nameLeft.isEnabled = false
                    nameRight.isEnabled = false
                    leftDisable.visibility = View.VISIBLE
                    rightDisable.visibility = View.VISIBLE
                    // Inside binding.run, left and right would mean the views, so this@apply
                    // reaches the Relation's own fields.
                    setLeftRole(this@apply.left)
                    setRightRole(this@apply.right)
                    // The watcher added above is already attached, so it also sees this preset
                    // text.
                    relationContent.setText(relation)
                }
            }
        }
    }

    /**
     * A null role loads an empty path, so only the placeholder avatar shows, and the name is
     * cleared.
     */
    private fun setLeftRole(role: GroupRolesDetail?) {
        leftRole = role
        binding.roleLeft.loadImage(role?.avatar.orEmpty(), R.drawable.holder_avatar, NoOpBlockAction)
        binding.nameLeft.text = role?.name
    }

    private fun setRightRole(role: GroupRolesDetail?) {
        rightRole = role
        binding.roleRight.loadImage(role?.avatar.orEmpty(), R.drawable.holder_avatar, NoOpBlockAction)
        binding.nameRight.text = role?.name
    }

    /**
     * Toggles the left list. The pivot is the centre of the last 50dp row, rounded per row as px =
     * (int)(dp·density + 0.5). With density 2 and 4 roles, that is 4·100 − 50 = 350px, the middle
     * of the fourth row (300–400).
     */
    private fun animateLeftRoles() {
        // pivot at the centre of the last 50dp row
        binding.leftRoles.pivotY =
            (viewModel.form.roles.size * (50 * Resources.getSystem().displayMetrics.density + 0.5f).toInt() -
                (25 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()).toFloat()
        if (binding.leftRoles.isVisible) {
            // The start scale is set explicitly, so the animation begins from a known value even
            // if an earlier one was cut short.
            binding.leftRoles.scaleY = 1f
            binding.relationClose.isVisible = false
            binding.leftRoles.animate()
                .scaleY(0f)
                .withEndAction {
                    // The list is hidden only after it has shrunk to zero, so the collapse stays
                    // visible.
                    binding.leftRoles.isVisible = false
                }
                .start()
        } else {
            binding.relationClose.isVisible = true
            // The view must be visible before it scales up from 0, or nothing would be drawn.
            binding.leftRoles.isVisible = true
            binding.leftRoles.scaleY = 0f
            binding.leftRoles.animate()
                .scaleY(1f)
                .start()
        }
    }

    /**
     * Mirrors animateLeftRoles for the right list, with the same pivot rule.
     */
    private fun animateRightRoles() {
        // pivot at the centre of the last 50dp row
        binding.rightRoles.pivotY =
            (viewModel.form.roles.size * (50 * Resources.getSystem().displayMetrics.density + 0.5f).toInt() -
                (25 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()).toFloat()
        if (binding.rightRoles.isVisible) {
            binding.rightRoles.scaleY = 1f
            binding.relationClose.isVisible = false
            binding.rightRoles.animate()
                .scaleY(0f)
                .withEndAction {
                    binding.rightRoles.isVisible = false
                }
                .start()
        } else {
            binding.relationClose.isVisible = true
            binding.rightRoles.isVisible = true
            binding.rightRoles.scaleY = 0f
            binding.rightRoles.animate()
                .scaleY(1f)
                .start()
        }
    }

    /**
     * An inner class, so it can read and set the dialog's selections and reach the other adapter.
     */
    inner class RoleAdapter(private val isLeft: Boolean) :
        BaseBindingAdapter<GroupRolesDetail, ItemRelationRoleBinding>() {
        override fun bindItem(
            holder: BindingViewHolder,
            item: GroupRolesDetail,
            position: Int
        ) {
            item.run {
                (holder.binding as ItemRelationRoleBinding).run {
                    avatar.loadImage(item.avatar, R.drawable.holder_avatar, NoOpBlockAction)
                    name.text = item.name
                    // Greys out the role already chosen on the other side, and re-enables every
                    // other row, because holders are reused.
                    if (isLeft) {
                        if (id == rightRole?.id) {
                            name.isEnabled = false
                            avatarDisable.isVisible = true
                        } else {
                            name.isEnabled = true
                            avatarDisable.isVisible = false
                        }
                    } else {
                        if (id == leftRole?.id) {
                            name.isEnabled = false
                            avatarDisable.isVisible = true
                        } else {
                            name.isEnabled = true
                            avatarDisable.isVisible = false
                        }
                    }
                    // A tap on the greyed role does nothing. Otherwise the pick is set, this list
                    // collapses and is re-submitted without the new pick, and the other adapter
                    // rebinds so its greyed row follows. With right = B, tapping C on the left
                    // gives a left list of A, B with B greyed, and the right list now greys C.
                    root.setOnClickListener {
                        if (isLeft) {
                            if (id != rightRole?.id) {
                                setLeftRole(item)
                                animateLeftRoles()
                                submitList2(viewModel.getAssignedRoles().filterNot { it.id == id })
                                rightAdapter.notifyDataSetChanged()
                            }
                        } else {
                            if (id != leftRole?.id) {
                                setRightRole(item)
                                animateRightRoles()
                                submitList2(viewModel.getAssignedRoles().filterNot { it.id == id })
                                leftAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
