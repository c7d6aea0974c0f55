/*
 * Stores the received GroupRolesDetail as the view model's roleDetail when invoked with a role and
 * an id.
 */
package com.dalvinor.dolly.ui.activity

import com.dalvinor.dolly.model.GroupRolesDetail

class SetGroupRoleDetailAction(
    private val activity: CharactersActivity,
) : (GroupRolesDetail, Int) -> Unit {
    override fun invoke(role: GroupRolesDetail, myRoleId: Int) {
        activity.viewModel.roleDetail = role
    }
}
