/*
 * On click, shows the common dialog that MomentRemoveDialogBuilder sets up for this card;
 * requireActivity throws if the fragment is detached.
 */
package ui.fragment

import android.view.View
import com.dalvinor.dolly.model.Moment.MomentCard
import dialog2.showCommonDialog

internal class MomentClickHandler(private val fragment: HostFragment, private val card: MomentCard) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        fragment.requireActivity().showCommonDialog(MomentRemoveDialogBuilder(fragment, card))
    }
}
