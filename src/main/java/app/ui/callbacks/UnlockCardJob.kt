/*
 * Unlocks a preview card on the server through the group or single unlock, then updates each local
 * copy of its state: the customer's points, the screen's card list and row, the cached profile and
 * the shared unlocked-cards flow, and sets RESULT_OK for the calling screen. An ApiException whose
 * message says the card is already unlocked gets the same local updates apart from the points.
 */
package app.ui.callbacks

import android.app.Activity
import app.chat.CustomerManager
import app.model.PreviewCard
import usecase.unlockGroupUseCase
import usecase.unlockUseCase
import app.viewmodel.DetailViewModel
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.ui.activity.CardPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiException

suspend fun unlockCardJob(activity: CardPreviewActivity, item: PreviewCard){
    try {
        val cardId = item.cardId
        // A group card (the preview opened with isGroup) is bought through the group unlock.
        val response = withContext(Dispatchers.IO) { if (activity.isGroup.value) unlockGroupUseCase(cardId) else unlockUseCase(cardId) }
        // Only a response carrying data counts as a purchase, and its surplus becomes the new
        // point balance.
        response.data?.let {
            with(CustomerManager) { setPoint(it.surplus) }
            with(activity) {
                // Position is the card currently shown, so the list entry changes before its
                // adapter row is redrawn.
                cards[position].locked = false
                with(ProfileManager) { updateProfile(item.botId) { this.cards.find { it.id == item.cardId }?.isUnlock = true } }
                DetailViewModel.unlockedCardsFlow.tryEmit(listOf(cardId))
                adapter.notifyItemChanged(position)
                setResult(Activity.RESULT_OK)
            }
        }
    } catch (e: Exception) {
        if(e is ApiException){
            e.message?.let { message ->
                // The server reports the card as already unlocked: mirror that locally.
                if(message.contains("already")){
                    with(activity) {
                        cards[position].locked = false
                        adapter.notifyItemChanged(position)
                        with(ProfileManager) { updateProfile(item.botId) { this.cards.find { it.id == item.cardId }?.isUnlock = true } }
                        DetailViewModel.unlockedCardsFlow.tryEmit(listOf(
                            item.cardId
                        ))
                        setResult(Activity.RESULT_OK)
                    }
                }
            }

        }
    }
}
