/*
 * Builds a list of preview cards from the adapter's current snapshot and opens CardPreviewActivity
 * on it, starting at the tapped position.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.CardPreviewActivity
import app.model.PreviewCard

class CardPreviewLauncher(
    private val cardsSource: UnlockCardsFragment.MomentCardAdapter,
    private val fragment: UnlockCardsFragment,
    private val position: Int
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        val cards = ArrayList<PreviewCard>()
        for (card in cardsSource.snapshot()) {
            // Null entries in the snapshot are skipped, so the list can be shorter than the
            // adapter.
            if (card == null) continue
            // Only the role id, card id, name and image URL are copied; every other field gets an
            // empty, zero or false value.
            cards += PreviewCard(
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
        }
        fragment.startActivity(
            Intent(fragment.requireContext(), CardPreviewActivity::class.java).putExtras(
                bundleOf(
                    "list" to cards,
                    "position" to position,
                    "isGroup" to false,
                    "isMoment" to false
                )
            )
        )
    }
}
