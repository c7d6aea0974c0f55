/*
 * Asks the user to confirm, then removes the group card through removeCard. The removal is wired
 * to the dialog's negative action.
 */
package ui.fragment

import com.dalvinor.dolly.model.GroupCard
import com.dolly.ai.R
import dialog2.showCommonDialog

fun GroupCardsFragment.showRemoveConfirm(card: GroupCard) {

            requireActivity().showCommonDialog {
                title = getString(R.string.cancel)
                subtitle = getString(R.string.confirm_remove_group_card)
                message = getString(R.string.confirm)
                // The removal happens only from onNegative; no other action is set on this dialog.
                onNegative = {
                    removeCard(
                        card
                    )
                }
            }
}
