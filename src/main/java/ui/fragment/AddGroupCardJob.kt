/*
 * Coroutine body that deletes the card through the API, then adds its id to the fragment's
 * removed-id list so the list hides it.
 */
package ui.fragment

import app.api.MomentApiClient
import com.dalvinor.dolly.model.GroupCard
import kotlinx.coroutines.CoroutineScope

class AddGroupCardJob(
    private val card: GroupCard,
    private val fragment: GroupCardsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        MomentApiClient.api.deleteUserGroupCard(mapOf("card_list" to card.cardId))
        // A new list is built because the StateFlow emits only when the value changes.
        fragment.cards.value = mutableListOf<Int>().let {
            it.add(card.cardId)
            it.addAll(fragment.cards.value)
            it
        }
    }
}
