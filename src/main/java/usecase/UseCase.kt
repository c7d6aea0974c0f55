/*
 * Calls the bot and group APIs, then mirrors the results locally: collect toggles flip the cached
 * profile flag and emit the id on cacheChanges, unlocks raise the stored card count, and system
 * parameters are cached and persisted.
 */
package usecase

import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.chat.CustomerManager
import app.store.AppStore
import com.dalvinor.dolly.database.cache.group.updateProfile
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.model.Balance
import com.dalvinor.dolly.model.SystemParam
import com.dalvinor.dolly.retrofit.CommonResponse
import json.Json
import kotlinx.coroutines.flow.MutableSharedFlow
import network.SharedState

// Emits the id whose collect state was toggled
val cacheChanges = MutableSharedFlow<Int>(extraBufferCapacity = 1)

suspend fun collectUseCase(botId: Int) {
    BotApiClient.api.collect(mapOf("bot_id" to botId))
    // Runs only after the API call returns; if that call throws, neither the flag flip nor the
    // emit happens.
    ProfileManager.updateProfile(botId) {
        isCollect = if (isCollect == 1) {
            0
        } else {
            1
        }
    }
    // tryEmit does not suspend because of the one spare buffer slot; with no subscribers the id is
    // dropped.
    cacheChanges.tryEmit(botId)
}

suspend fun collectGroupUseCase(groupId: Int) {
    GroupRoleApiClient.api.collectRoleGroup(mapOf("role_group_id" to groupId))
    updateProfile(groupId) {
        // 1 - isCollect maps 1 to 0 and 0 to 1, as the branch in collectUseCase does.
        isCollect = 1 - isCollect
    }
    cacheChanges.tryEmit(groupId)
}

suspend fun unlockUseCase(botId: Int): CommonResponse<Balance> {
    val response = BotApiClient.api.buyCard(mapOf("card_id" to botId))
    val customer = AppStore.customer
    // A null customer stays null; otherwise cardNum rises by one whatever the response holds.
    AppStore.customer = customer?.copy(cardNum = customer.cardNum + 1)
    return response
}

suspend fun unlockGroupUseCase(botId: Int): CommonResponse<Balance> {
    val response = GroupRoleApiClient.api.buyGroupCard(mapOf("card_id" to botId))
    val customer = AppStore.customer
    AppStore.customer = customer?.copy(cardNum = customer.cardNum + 1)
    return response
}

suspend fun getSystemParamsUseCase() {
    val params = BotApiClient.api.getSystemConfig(emptyMap()).data
    // The contact page is cached before sign-in too, for the banned dialog of the sign-in screens.
    SharedState.cachedValue = params?.contactUsUrl.orEmpty()
    if (!CustomerManager.isLoggedIn()) {
        return
    }
    AppStore.systemParams = params
    // A serialization failure stores an empty string instead of throwing, and prefs must be set
    // before this runs.
    AppStore.prefs!!.edit().putString(
        "system_params",
        try {
            Json.instance().adapter(SystemParam::class.java).toJson(AppStore.systemParams)
        } catch (e: Throwable) {
            ""
        }
    ).apply()

}
