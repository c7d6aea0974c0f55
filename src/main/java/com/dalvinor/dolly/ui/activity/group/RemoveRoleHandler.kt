/*
 * Runs when an opening guest's detail is tapped: it removes that guest from the form, adds the
 * add-role row back, and refreshes the first message and confirm state.
 */
package com.dalvinor.dolly.ui.activity.group

import com.dalvinor.dolly.model.GroupRolesDetail

class RemoveRoleHandler(private val receiver: StartGroupActivity) : (GroupRolesDetail) -> Unit {

    override fun invoke(p1: GroupRolesDetail) {
        receiver.viewModel.form.openingGuests.removeIf {
            it == p1
        }
        receiver.concatAdapter.addAdapter(receiver.headerAdapter)
        // Uses the first message of the selected role, or empty text when no role is selected.
        receiver.binding.firstMsg.setText(receiver.rolesAdapter.selected?.firstMessage ?: "")
        // Moves the cursor to the end of the new text.
        receiver.binding.firstMsg.setSelection(receiver.binding.firstMsg.text?.length ?: 0)
        receiver.updateConfirmButton()
    }

}
