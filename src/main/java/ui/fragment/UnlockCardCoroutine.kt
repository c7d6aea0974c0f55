/*
 * Ignores the given scope and launches RemoveMomentCoroutine for the card in the view model's
 * scope, so invoke returns at once and the removal outlives the caller.
 */
package ui.fragment

import androidx.lifecycle.viewModelScope
import app.base.launchLoading
import app.viewmodel.RemoveMomentCoroutine
import com.dalvinor.dolly.model.Moment
import kotlinx.coroutines.CoroutineScope

class UnlockCardCoroutine(
    private val fragment: ChatMomentCardsFragment,
    private val card: Moment.MomentCard
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launchLoading(RemoveMomentCoroutine(card.cardId, viewModel))
    }

}
