/*
 * Fills in the remove-moment dialog: the prompt goes into subtitle, the cancel and confirm strings
 * into title and message. The negative callback runs MomentCardLauncher for the card.
 */
package ui.fragment

import com.dalvinor.dolly.model.Moment.MomentCard
import com.dolly.ai.R
import dialog2.CommonDialog

internal class MomentRemoveDialogBuilder(private val fragment: HostFragment, private val card: MomentCard) : Function1<CommonDialog, Unit> {
    override fun invoke(p1: CommonDialog) {
        p1.subtitle = fragment.getString(R.string.confirm_remove_moment)
        p1.title = fragment.getString(R.string.cancel)
        p1.message = fragment.getString(R.string.confirm)
        p1.onNegative = MomentCardLauncher(fragment, card)
    }
}
