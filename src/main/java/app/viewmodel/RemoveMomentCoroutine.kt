package app.viewmodel

import app.api.MomentApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * Removes one of my moment cards on the server, then hides it from the list without a reload.
 */
class RemoveMomentCoroutine(
    private val cardId: Int,
    private val viewModel: MomentsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        MomentApiClient.api.deleteMomentCard(mapOf("card_id" to cardId))
        viewModel.prependItem(cardId)
    }
}
