/*
 * Turns a click on a group card into a launch of the card preview screen. It copies every non-null
 * item from the adapter's current snapshot into a list of PreviewCard objects. It then passes that
 * list, the clicked position and the flags isGroup true and isMoment false in the intent extras.
 */
package ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.model.PreviewCard
import com.dalvinor.dolly.ui.activity.CardPreviewActivity

class CardPreviewClickAction(
    private val cardSource: GroupCardsFragment.GroupCardAdapter,
    private val fragment: GroupCardsFragment,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val cards = arrayListOf<PreviewCard>()
        cardSource.snapshot().forEach { data ->
            data?.let {
                // Only the bot id, card id, name and card url are carried over; the remaining
                // fields get fixed empty, zero or false values.
                cards.add(
                    PreviewCard(
                        it.botId,
                        it.cardId,
                        it.name,
                        it.cardUrl,
                        "",
                        0,
                        false,
                        0,
                        0
                    )
                )
            }
        }
        val intent = Intent(fragment.requireContext(), CardPreviewActivity::class.java)
        intent.putExtras(
            bundleOf(
                "list" to cards,
                "position" to position,
                "isGroup" to true,
                "isMoment" to false
            )
        )
        fragment.startActivity(intent)
    }
}
