/*
 * Opens CardPreviewActivity when a moment item is clicked. It passes every loaded moment card plus
 * the clicked position.
 */
package ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.model.PreviewCard
import com.dalvinor.dolly.ui.activity.CardPreviewActivity

class OpenCardPreviewClick(private val fragment: RoleMomentFragment,
                           private val position: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        val cards = mutableListOf<PreviewCard>()
        // Null snapshot entries are skipped, so only loaded items become cards.
        fragment.adapter.snapshot().forEach { item ->
            if (item == null) return@forEach
            // Bot id, state, avatar and name come from momentsViewModel and are the same for every
            // card; only cardId and imgUrl vary per item.
            val botId = fragment.momentsViewModel.value.botId
            val isFreeTrial = fragment.momentsViewModel.value.loadState
            // An empty avatar or name is replaced with "--" before it goes into the card.
            val avatar = fragment.momentsViewModel.value.botAvatar.ifEmpty { "--" }
            val botName = fragment.momentsViewModel.value.botName.ifEmpty { "--" }
            val card = PreviewCard(
                botId,
                item.cardId,
                avatar,
                item.imgUrl, botName,
                gender = isFreeTrial,
                locked = false,
                intimacy = 0,
                point = 0
            )
            cards.add(card)
        }
        val intent = Intent(fragment.requireContext(), CardPreviewActivity::class.java)
        // CardPreviewActivity receives these four keys; "isMoment" true and "isGroup" false mark
        // the list as a single bot's moments.
        val extras = bundleOf(
            "list" to cards,
            "position" to position,
            "isGroup" to false,
            "isMoment" to true
        )
        intent.putExtras(extras)
        fragment.startActivity(intent)
    }
}
