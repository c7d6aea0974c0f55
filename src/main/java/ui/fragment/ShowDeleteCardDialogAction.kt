/*
 * Asks the user to confirm, then deletes the moment card through deleteMomentCard. The deletion is
 * tied to the dialog's negative action.
 */
package ui.fragment

import com.dalvinor.dolly.model.Moment
import com.dolly.ai.R
import dialog2.showCommonDialog

fun UnlockCardsFragment.remove(card: Moment.MomentCard) {

            requireActivity().showCommonDialog {
                title = getString(R.string.cancel)
                subtitle = getString(R.string.confirm_delete_card)
                message = getString(R.string.confirm)
                // The deletion runs only from onNegative; the dialog sets no other action here.
                onNegative = {
                    deleteMomentCard(card)

                }
            }
}
