/*
 * Toggles a role's checked state on click, updating the check view and the view model, but refuses
 * new selections once 10 are chosen.
 */
package app.group.generate2

import android.view.View
import com.dalvinor.dolly.databinding.ItemGroupCheckBinding
import com.dalvinor.dolly.model.GroupRolesDetail

class RoleItemClickListener(private val item: GroupRolesDetail, private val adapter: GroupRoleSearchFragment, private val binding: ItemGroupCheckBinding) :
    View.OnClickListener {

    override fun onClick(it: View) {
        // Unchecking is always allowed.
        if (item.isChecked || adapter.viewModel.selectedCount < 10) {
            item.isChecked = !item.isChecked
            binding.check.isSelected = item.isChecked
            adapter.viewModel.toggle(item)
        }
    }
}
