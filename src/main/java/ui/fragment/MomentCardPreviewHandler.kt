/*
 * Click handler that opens a MomentPreviewDialog for one moment card, passing the card under the
 * data key and showing the dialog through the owning fragment's child fragment manager.
 */
package ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.Moment
import dialog2.MomentPreviewDialog

class MomentCardPreviewHandler(private val fragment: ChatMomentCardsFragment, private val card: Moment.MomentCard) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val previewDialog = MomentPreviewDialog()
        previewDialog.arguments = bundleOf("data" to card)
        val childFragmentManager = fragment.childFragmentManager
        previewDialog.showSafely(childFragmentManager)
    }
}
