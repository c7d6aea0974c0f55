/*
 * Fetches one page of ten cards for the detail view model's bot and stores them in its cached
 * profile through ProfileManager, then clears the view model's loading flag.
 */
package app.viewmodel

import app.api.BotApiClient
import app.base.doContinuous
import com.dalvinor.dolly.database.cache.profile.ProfileManager

class DetailLoadCards(val detailViewModel: DetailViewModel) {
    suspend fun loadCards() {
        doContinuous {
            val botId = detailViewModel.botId
            val page = detailViewModel.page
            val response = BotApiClient.api.getCards(
                mapOf(
                    "bot_id" to botId,
                    "page" to page,
                    "size" to 10
                )
            )
            response.data?.also {
                val newCards = it.cardList
                // On page 1 the fetched list replaces the profile's cards, but only when it is
                // non-empty, so an empty first response keeps the cached cards.
                if (detailViewModel.page == 1) {
                    if (newCards.isNotEmpty()) {
                        ProfileManager.updateProfile(detailViewModel.botId) {
                            cards = newCards
                        }
                    }
                } else {

                    ProfileManager.updateProfile(detailViewModel.botId) {
                        cards =
                            cards.toMutableList().also { list -> list.addAll(newCards) }

                    }
                    // Only later pages advance the counter: after page 2 is appended, the next
                    // call requests page 3.
                    detailViewModel.page++
                }
            }
        }
        // Reset once doContinuous returns, whether or not the response held data.
        detailViewModel.isLoading = false
    }
}
