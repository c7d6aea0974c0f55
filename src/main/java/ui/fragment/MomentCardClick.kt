package ui.fragment

import android.view.View
import com.dalvinor.dolly.model.Moment.MomentCard
import dialog.showDialog

class MomentCardClick(
    private val fragment: ChatMomentCardsFragment,
    private val card: MomentCard
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Opens the remove dialog for this card on the fragment's activity.
        fragment.requireActivity().showDialog(MomentRemoveDialogInit(fragment, card))
    }
}
