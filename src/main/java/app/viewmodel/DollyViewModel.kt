/*
 * Loads the first page of up to 50 recommended roles, syncs each into the profile cache, and
 * returns them; a null result from doContinuous becomes an empty list.
 */
package app.viewmodel

import app.api.BotApiClient
import app.base.UiStateViewModel
import app.base.doContinuous
import com.dalvinor.dolly.database.cache.profile.ProfileDatabase
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.model.Role

const val defaultRecommendListLimit = 50
class DollyViewModel : UiStateViewModel() {
    suspend fun getRecommend(): List<Role> = doContinuous {
        val limit = defaultRecommendListLimit
        val response = BotApiClient.api.getClassBotList(
            mapOf("need_mix" to 0,
                "page" to 1,
                "size" to limit,
                "condition" to 0)
        )
        // A null data map, a missing list key or a null list all yield an empty list.
        val resp = (response.data as Map<String, Any>?)?.getOrDefault("list",
            emptyList<Role>()) as List<Role>? ?: emptyList()
        // Unknown ids are inserted as new profiles; known ones are updated through
        // RoleProfileUpdater.
        resp.forEach { role ->
            if (!ProfileManager.contains(role.id)) {
                ProfileDatabase.profileDao
                    .insertProfile(
                        role.toCacheProfile()
                    )
            } else {
                ProfileManager.updateProfile(role.id, RoleProfileUpdater(role))
            }
        }
        return@doContinuous resp.take(limit)
    } ?: emptyList()
}
