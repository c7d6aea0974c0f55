/*
 * Drives a bot detail screen: on creation it fetches the bot's card prices and publishes them on
 * cardEvents, and its suspend methods buy one card, buy all cards or unlock a scenario. Successful
 * purchases update the point balance, mark cards unlocked in the cached profile and send their ids
 * on unlockedCardsFlow, which every instance shares through the companion.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.BotApiClient
import app.api.MomentApiClient
import app.base.UiStateViewModel
import app.base.hideLoading
import app.base.showLoading
import app.chat.CustomerManager
import app.sharing.AppRepository
import app.model.ScenarioUnlockedEvent
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.model.Balance
import com.dalvinor.dolly.model.CardInfo
import com.dalvinor.dolly.retrofit.CommonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiException

class DetailViewModel(val botId: Int) : UiStateViewModel() {

    /**
     * extraBufferCapacity of 1 lets getCardInfo's emit return without waiting for a slow collector
     * while at most one value is pending.
     */
    val cardEvents = MutableSharedFlow<CardInfo>(extraBufferCapacity = 1)
    var cardInfo: CardInfo? = null
    var loadCount: Int = 0
    var loadState: Int = 0
    var isLoading: Boolean = false

    /**
     * Page 1 of the cards comes with the profile, so loading more starts at page 2.
     */
    var page: Int = 2

    companion object {
        /**
         * It has no replay or buffer, so a collector only sees ids emitted while it is subscribed.
         */
        val unlockedCardsFlow = MutableSharedFlow<List<Int>>()
    }

    var botName: String = ""
    var botAvatar: String = ""

    init {
        viewModelScope.launch {
            // A failed fetch is swallowed, leaving cardInfo null and cardEvents silent.
            try {
                getCardInfo()
            } catch (e: Exception) {
                // Card info stays unset when the request fails.
            }
        }
    }

    fun toggleCollect() {
        viewModelScope.launch { DetailCollector(this@DetailViewModel).collect() }
    }

    suspend fun getCardInfo() {
        val request = mapOf("bot_id" to botId)
        val api = BotApiClient.api
        val rsp: CommonResponse<CardInfo> = api.getAllCardPrice(request)
        // cardInfo is set after the emit and even when data is null, so collectors run before the
        // field changes and a response without data clears an earlier value.
        if (rsp.data != null) {
            cardEvents.emit(rsp.data)
        }
        cardInfo = rsp.data
    }

    suspend fun unlock(cardId: Int): Boolean {
        showLoading()
        return try {
            val rsp: CommonResponse<Balance> = withContext(Dispatchers.IO) {
                BotApiClient.api.buyCard(mapOf("card_id" to cardId))
            }

            // A response without data still returns true, with no change to points or the profile.
            if (rsp.data != null) {
                CustomerManager.setPoint(rsp.data.surplus)
                ProfileManager.updateProfile(botId) {
                    cards.find { it.id == cardId }?.isUnlock = true
                }
                unlockedCardsFlow.emit(listOf(cardId))
            }
            true
        } catch (e: Exception) {
            // Only an ApiException whose message contains "already" counts as success: the cached
            // card is marked unlocked, but points stay as they are and nothing is emitted. The
            // early return still runs finally, so loading is hidden.
            if (e is ApiException) {
                val message = e.message
                // the card was bought before: mark it unlocked locally as well
                if (message != null && message.contains("already")) {
                    ProfileManager.updateProfile(botId) {
                        cards.find { it.id == cardId }?.isUnlock = true
                    }
                    return true
                }
            }
            false
        } finally {
            hideLoading()
        }
    }

    suspend fun unlockAll() {
        showLoading()
        try {
            val request = mapOf("bot_id" to botId)
            val api = BotApiClient.api
            // Unlike unlock, this call is not moved to Dispatchers.IO.
            val rsp: CommonResponse<Balance> = api.buyAllCards(request)
            if (rsp.data != null) {
                CustomerManager.refreshUser()
                CustomerManager.setPoint(rsp.data.surplus)
                ProfileManager.updateProfile(botId) {
                    cards.forEach { card -> card.isUnlock = true }
                    // Sends every card id of the cached profile, including cards that were already
                    // unlocked.
                    unlockedCardsFlow.tryEmit(cards.map { card -> card.id })
                }
            }
        } catch (e: Exception) {
            // purchase failures are ignored
        } finally {
            hideLoading()
        }
    }

    /**
     * Has no loading indicator and no error handling: a failing request propagates to the caller,
     * and the event is posted only after the request returns.
     */
    suspend fun unlockScene(sceneId: Int) {
        val request = mapOf("bot_id" to botId, "scenario_id" to sceneId)
        val api = MomentApiClient.api
        api.unlockRoleScenario(request)
        AppRepository.post(ScenarioUnlockedEvent(sceneId))
    }
}
