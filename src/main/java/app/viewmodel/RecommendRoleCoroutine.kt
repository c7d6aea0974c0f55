/*
 * Refills the character view model's sceneList with recommended roles. It clears the list,
 * requests page 1 of size 11, and adds each returned entry except the one whose id equals botId,
 * all inside doContinuous.
 */
package app.viewmodel

import app.api.BotApiClient
import app.base.doContinuous

class RecommendRoleCoroutine(
    private val viewModel: CharacterViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() = doContinuous {
        viewModel.sceneList.clear()
        viewModel.sceneList.addAll(
            BotApiClient.api.getRecommendRoles(
                mapOf(
                    "currentPage" to 1,
                    "pageSize" to 11
                )
            ).data?.get("list").orEmpty()
                .filterNot { it.id == viewModel.botId }
        )
    }
}
