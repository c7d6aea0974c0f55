/*
 * On a role item event, copies that role's first message into firstMsg and places the cursor after
 * it.
 */
package com.dalvinor.dolly.ui.activity.group

import com.dalvinor.dolly.model.GroupRolesDetail

class RoleTextBinder(private val activity: StartGroupActivity) : (GroupRolesDetail, Int) -> Unit {

    override fun invoke(p1: GroupRolesDetail, p2: Int) {
        // A non-empty message clears talkDescription's selected state; an empty message leaves
        // that state as it is.
        if (p1.firstMessage.length > 0) {
            activity.binding.talkDescription.isSelected = false
        }
        activity.binding.firstMsg.setText(p1.firstMessage)
        activity.binding.firstMsg.setSelection(p1.firstMessage.length)
    }

}
