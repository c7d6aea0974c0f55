/*
 * Keeps the signed-in user's state in AppStore and loads it from the server. refreshUserSync
 * fetches user info, saves it, and copies its ad counters into AdFreeHelper. updateUserInfo posts
 * a profile map and then starts a background refresh. initShareData loads share data with retries
 * and reuses a load that is still running.
 */
package app.chat

import androidx.core.content.edit
import app.ads.AdFreeHelper
import app.api.ApiClient
import app.api.BotApiClient
import app.store.AppStore
import com.dalvinor.dolly.manager.Customer
import com.dalvinor.dolly.model.ActivitiesWrapper
import com.dalvinor.dolly.model.ShareData
import com.google.firebase.messaging.FirebaseMessaging
import app.event.EventLoggerHolder
import network.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CustomerManager {

    fun getCustomer(): Customer? = AppStore.customer

    fun getAccessToken(): String = AppStore.accessToken

    var shareData: ShareData? = null

    private var initJob: Job? = null

    fun initShareData(): Job {
        // Returns the running job instead of starting a second load; a finished or cancelled job
        // is replaced by a new one.
        if (initJob?.isActive == true) return initJob!!
        initJob = EventLoggerHolder.launch {
            // At most five attempts, so five non-API failures end the load after four 2-second
            // pauses.
            var retry = 5
            withContext(Dispatchers.IO) {
                // Retry with a pause between attempts; an API error ends the loop at once.
                while (isActive && retry > 0) {
                    // A null exception means success, and the elvis returns from withContext; a
                    // failed cast to ShareData counts as an error and is retried.
                    val error = runCatching {
                        shareData = ApiClient.service.getShareData().data as ShareData
                    }.exceptionOrNull() ?: return@withContext

                    if (error is ApiException) return@withContext

                    retry--
                    error.printStackTrace()
                    delay(2000L)
                }
            }
        }
        return initJob!!
    }

    /**
     * A missing systemParams makes the comparison false, so the result is false.
     */
    fun canUseFeature(): Boolean = AppStore.systemParams?.adult == false && AppStore.notSafe

    fun isSystemParamFlagSet(): Boolean = AppStore.systemParams?.adult == true


    fun isLoggedIn(): Boolean {
        // Requires both a non-blank token and a cached customer.
        return AppStore.accessToken.isNotBlank() && AppStore.customer != null
    }

    fun logout() {
        // The customer is captured before clearing so its FCM topics can still be unsubscribed
        // below.
        val customer = AppStore.customer
        AppStore.customer = null
        AppStore.accessToken = ""
        // Also blanks the saved token so it is not read back later.
        AppStore.prefs!!.edit { putString("access_token", "") }
        customer?.fcmTag?.forEach {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
        }
    }

    fun refreshUser() {
        EventLoggerHolder.launch {
            refreshUserSync()
        }
    }

    fun setPoint(point: Int) {
        // With no cached customer the safe call yields null, so nothing changes.
        AppStore.customer = AppStore.customer?.copy(point = point)
    }

    suspend fun refreshUserSync(): Customer? {
        // A failed activity request does not stop the user refresh.
        try {
            val activitiesResp: ActivitiesWrapper? =
                BotApiClient.api.getActivityList(emptyMap()).data
        } catch (_: Throwable) {

        }

        // Unlike the activity request, an exception here reaches the caller.
        val response = BotApiClient.api.getUserInfo(emptyMap())
        val user: Customer? = response.data
        // A null user sets notSafe to false.
        AppStore.notSafe = user?.nsfwStatus == 1
        AppStore.customer = user

        // A null customer also passes this check and resets the count to 0, while a value of 0
        // leaves the current count unchanged.
        if (AppStore.customer?.adBuyPageNum != 0) {
            AdFreeHelper.pageShowCount = AppStore.customer?.adBuyPageNum ?: 0
        }

        if (AppStore.customer?.adNormalNum != 0) {
            AdFreeHelper.dialogShowCount = AppStore.customer?.adNormalNum ?: 0
        }
        return user
    }

    /**
     * Defaults come from the cached customer and AppStore, so callers pass only the changed
     * fields; with no customer, age is 18 and gender is 0.
     */
    suspend fun updateUserInfo(
        nickName: String = getCustomer()?.name.orEmpty(),
        avatarUrl: String = getCustomer()?.headImg.orEmpty(),
        age: Int = getCustomer()?.age ?: 18,
        nsfw: Int = if (AppStore.notSafe) 1 else 0,
        fcmToken: String = AppStore.firebaseToken,
        gender: Int = getCustomer()?.gender ?: 0
    ) {
        val map = mapOf(
            "nick_name" to nickName,
            "avatar_url" to avatarUrl,
            "age" to age,
            "nsfw" to nsfw,
            "fcm_token" to fcmToken,
            "gender" to gender
        )
        BotApiClient.api.updateUser(map)
        // The refresh runs in the background, so this returns before AppStore shows the update.
        refreshUser()
    }
}
