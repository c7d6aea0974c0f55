/*
 * Fetches one page of 10 cards for the view model's groupId at currentPage and stores them in the
 * group's cached profile through updateProfile. Page 1 replaces the cached cards. A later page is
 * appended to them, and then currentPage moves forward. After doContinuous returns, unlocked is
 * set back to false.
 */
package app.viewmodel

import app.api.GroupRoleApiClient
import app.base.doContinuous
import com.dalvinor.dolly.database.cache.group.updateProfile
import com.dalvinor.dolly.model.GroupCards
import com.dalvinor.dolly.retrofit.CommonResponse

internal class LoadCardsCoroutine(private val viewModel: GroupDetailViewModel) {
    internal suspend fun invoke(): Unit? = doContinuous {
        val response: CommonResponse<GroupCards> = GroupRoleApiClient.api.getGroupCards(
            params = mapOf(
                "role_group_id" to viewModel.groupId,
                "page" to viewModel.currentPage,
                "size" to 10
            )
        )
        val data = response.data
        // When data is null, neither the cached cards nor currentPage change.
        if (data != null) {
            if (viewModel.currentPage == 1) {
                updateProfile(viewModel.groupId) { cards = data.cardList }
            } else {
                // Later pages are appended to the cards already cached
                updateProfile(viewModel.groupId) {
                    cards = cards.toMutableList().apply { addAll(data.cardList) }
                }
                viewModel.currentPage++
            }
        }
    }.also { viewModel.unlocked = false }
}
