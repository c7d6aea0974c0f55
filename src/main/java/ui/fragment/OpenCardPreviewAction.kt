/*
 * Opens the card preview activity when invoked: every non-null card in the adapter's current
 * snapshot becomes a preview card, and the list is sent with the stored position and moment flags.
 */
package ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.model.PreviewCard
import com.dalvinor.dolly.ui.activity.CardPreviewActivity

class OpenCardPreviewAction(
    private val cardsHolder: ChatMomentCardsFragment.MomentCardAdapter,
    private val fragment: ChatMomentCardsFragment,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(v: View) {

        val list = ArrayList<PreviewCard>()

        for (card in cardsHolder.snapshot()) {
            if (card == null) continue
            // Role id, card id, name and image URL are copied, and the other arguments get fixed
            // empty, zero and false values.
            list.add(
                PreviewCard(
                    card.roleId,
                    card.cardId,
                    card.name,
                    card.imgUrl,
                    "",
                    0,
                    false,
                    0,
                    0
                )
            )
        }

        val intent = Intent(
            fragment.requireContext(),
            CardPreviewActivity::class.java
        )

        intent.putExtras(
            bundleOf(
                "list" to list,
                "position" to position,
                "isGroup" to false,
                "isMoment" to true
            )
        )

        fragment.startActivity(intent)
    }
}
