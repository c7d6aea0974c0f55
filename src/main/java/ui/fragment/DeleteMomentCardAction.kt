package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.api.MomentApiClient
import app.base.launchLoading
import com.dalvinor.dolly.model.Moment

/**
 * This runs in the view lifecycle scope, so it is cancelled with the view.
 */
fun UnlockCardsFragment.deleteMomentCard(card: Moment.MomentCard) {
            viewLifecycleOwner.lifecycleScope.launchLoading {
                MomentApiClient.api.deleteMomentCard(mapOf("card_id" to card.cardId))
            }
}
