/*
 * Opens the talker activity with every role not yet chosen as an opening guest. The clicked item
 * and index are not used.
 */
package app.group.generate2

import android.content.Intent
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.ui.activity.group.GroupTalkerActivity
import java.util.ArrayList

/** 打开 GroupTalkerActivity，传入尚未选中的角色。 */
internal class GroupTalkerLauncher(
    private val fragment: CreateGroupSecondFragment,
) : (String, Int) -> Unit {
    override fun invoke(item: String, index: Int) {
        val intent = Intent(fragment.requireContext(), GroupTalkerActivity::class.java)
        val selectedIds = fragment.viewModel.form.openingGuests.map { it.id }
        val availableRoles = fragment.viewModel.form.roles.filter {
            // Leaves out roles with id -1 and any whose id already appears among the opening
            // guests.
            it.id != -1 && it.id !in selectedIds
        }
        intent.putExtra("roles", ArrayList(availableRoles))
        fragment.activityLauncher.launch(intent)
    }
}
