/*
 * Click handler that shows a common dialog, built by MomentRemoveDialogInit from the fragment and
 * card, over the fragment's activity.
 */
package ui.fragment

import android.view.View
import com.dalvinor.dolly.model.Moment.MomentCard
import dialog2.showCommonDialog
class MomentCardClick(
    private val fragment: ChatMomentCardsFragment,
    private val card: MomentCard
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().showCommonDialog(MomentRemoveDialogInit(fragment, card))
    }
}
