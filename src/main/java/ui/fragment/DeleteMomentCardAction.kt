/*
 * Deletes a moment card by launching RemoveMomentCoroutine with the card's id and the view model.
 * The launch goes through launchLoading in the view lifecycle scope.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.viewmodel.RemoveMomentCoroutine
import com.dalvinor.dolly.model.Moment

fun UnlockCardsFragment.deleteMomentCard(card: Moment.MomentCard) {
            viewLifecycleOwner.lifecycleScope.launchLoading(RemoveMomentCoroutine(card.cardId, viewModel))
}
