package ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.Moment.MomentCard
import dialog2.MomentPreviewDialog

class MomentFlipClick(
    private val fragment: ChatMomentCardsFragment,
    private val card: MomentCard
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The back of the card: the chat lines it was made from, in the moment preview.
        MomentPreviewDialog().apply {
            arguments = bundleOf("data" to card)
        }.showSafely(fragment.childFragmentManager)
    }
}
