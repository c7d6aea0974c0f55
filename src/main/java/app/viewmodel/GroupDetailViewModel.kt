/*
 * Loads and unlocks the cards of one role group. On creation it fetches the group's card price
 * info, stores it and pushes non-null results to cardInfoFlow. unlock buys one card and unlockAll
 * buys every card. On success they update the user's points, mark cards unlocked in the cached
 * group profile through updateProfile, and publish the unlocked ids on sharedUpdates, which all
 * instances share. Both purchase calls show loading first and hide it in finally, so it is hidden
 * on every outcome.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.GroupRoleApiClient
import app.base.UiStateViewModel
import app.base.hideLoading
import app.base.showLoading
import app.chat.CustomerManager
import com.dalvinor.dolly.database.cache.group.GroupProfile
import com.dalvinor.dolly.database.cache.group.profileCache
import com.dalvinor.dolly.database.cache.group.updateProfile
import com.dalvinor.dolly.model.CardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupDetailViewModel(val groupId: Int) : UiStateViewModel() {

    companion object {
        /**
         * Lives in the companion, so every instance and any collector see the same stream of
         * unlocked card ids. It has no buffer, so emit suspends until subscribers take the value.
         */
        val sharedUpdates = MutableSharedFlow<List<Int>>()
    }

    /**
     * The one extra buffer slot lets a single emission complete without waiting for a slow
     * collector.
     */
    val cardInfoFlow = MutableSharedFlow<CardInfo>(extraBufferCapacity = 1)

    var unlocked = false

    var creatorId = 0

    var creatorName = ""

    var cardInfo: CardInfo? = null
        private set

    var groupProfile: GroupProfile? = null

    init {
        // Page 1 of the cards comes with the group profile, so loading more starts at page 2.
        currentPage = 2
        viewModelScope.launch {
            try {
                loadCardInfo()
            } catch (e: Exception) {
                // Card info stays unset when the request fails.
            }
        }
    }

    suspend fun loadCardInfo() {

        GroupRoleApiClient.api.getGroupAllCardPrice(
            mapOf("role_group_id" to groupId)
        ).data.also {
            // Only a non-null result reaches collectors, but the field below is still overwritten
            // with null.
            if (it != null) {
                cardInfoFlow.emit(it)
            }
            cardInfo = it
        }
    }

    suspend fun unlock(cardId: Int): Boolean {
        showLoading()
        try {
            val balance = withContext(Dispatchers.IO) {
                usecase.unlockGroupUseCase(cardId)
            }
            balance.data?.let {
                CustomerManager.setPoint(it.surplus)
                updateProfile(groupId) {
                    // Marks only the first card with a matching id; an unknown id changes nothing.
                    cards.find { card -> card.id == cardId }?.isUnlock = true
                }
                sharedUpdates.emit(listOf(cardId))
            }
            // Returns true even when the response has no data, in which case nothing local is
            // updated.
            return true
        } catch (e: Exception) {
            // The server reports the card as already unlocked: mark it locally too.
            if (e is network.ApiException && e.message?.contains("already") == true) {
                updateProfile(groupId) {
                    cards.find { card -> card.id == cardId }?.isUnlock = true
                }
                return true
            }
            return false
        } finally {
            hideLoading()
        }
    }


    suspend fun unlockAll() {
        showLoading()
        try {
            val balance = GroupRoleApiClient.api.buyAllGroupCards(
                mapOf("role_group_id" to groupId)
            )
            balance.data?.let {
                CustomerManager.refreshUser()
                CustomerManager.setPoint(it.surplus)
                updateProfile(groupId) {
                    // onEach returns the same list, so the emitted ids cover every card in the
                    // profile.
                    val updated = cards.onEach { ir -> ir.isUnlock = true }
                    sharedUpdates.tryEmit(updated.map { ir -> ir.id })
                }
            }
        } catch (e: Exception) {
            // Failures are ignored; the loading state is hidden either way.
        } finally {
            hideLoading()
        }
    }
}
