/*
 * Coroutine body that starts a RemoveCardCoroutine for the card's id through launchLoading in the
 * chat-cards view model's scope.
 */
package ui.fragment

import androidx.lifecycle.viewModelScope
import app.base.launchLoading
import app.viewmodel.RemoveCardCoroutine
import com.dalvinor.dolly.model.Moment
import kotlinx.coroutines.CoroutineScope

class MomentCardRefreshJob(
    private val holder: ChatCardsFragment,
    private val card: Moment.MomentCard
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val viewModel = holder.viewModel.value
        // The launch belongs to viewModelScope, so cancelling the calling coroutine does not
        // cancel the removal.
        viewModel.viewModelScope.launchLoading(RemoveCardCoroutine(card.cardId, viewModel))
    }
}
