/*
 * Shows a GroupRoleInfoDialog tagged ChatGroupRoleInfoDialog, with the item passed under the role
 * key.
 */
package com.dalvinor.dolly.ui.activity

import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.GroupRolesDetail
import dialog.GroupRoleInfoDialog

class ShowGroupRoleInfoDialog(
    private val activity: CharactersActivity,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        GroupRoleInfoDialog().apply {
            // This cast accepts null but throws ClassCastException for any other type.
            arguments = bundleOf(
                "role" to item as GroupRolesDetail?,
            )
        }.show(activity.supportFragmentManager, "ChatGroupRoleInfoDialog")
    }
}
