/*
 * Shows a GroupRoleInfoDialog for the tapped group role, passing the role in the fragment's
 * arguments.
 */
package com.dalvinor.dolly.ui.activity

import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.GroupRolesDetail
import dialog.GroupRoleInfoDialog

class GroupRoleInfoClickHandler(
    private val activity: CharactersActivity
) : Function1<GroupRolesDetail, Unit> {

    override fun invoke(p1: GroupRolesDetail) {
        val dialog = GroupRoleInfoDialog().apply {
            // bundleOf throws for value types it cannot store, so GroupRolesDetail must be one it
            // accepts, such as Parcelable or Serializable.
            arguments = bundleOf(
                "role" to p1
            )
        }
        dialog.show(activity.supportFragmentManager, "ChatGroupRoleInfoDialog")
    }
}
