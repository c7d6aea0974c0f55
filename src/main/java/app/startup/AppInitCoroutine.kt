/*
 * Fetches the free ad ids from the API on the IO dispatcher and stores them in AppStore memory and
 * preferences. It then loads the SING ad if that id is non-empty.
 */
package app.startup

import androidx.core.content.edit
import app.ads.AdType
import app.ads.loadAd
import app.api.ApiClient
import json.Json
import app.base.doContinuous
import app.store.AppStore
import com.dalvinor.dolly.free.Ids
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun initAdIds() = withContext(Dispatchers.IO) {
    listOf(
        async {
            // After 20 seconds the fetch is dropped without an error, and the SING check below
            // still runs on whatever ids AppStore already holds.
            withTimeoutOrNull(20000L) {
                doContinuous {
                    val ids = ApiClient.service.getFreeAdIds().data
                    AppStore.freeAdIds = ids
                    // Persist the ids as JSON, or an empty string if serialization fails.
                    AppStore.prefs!!.edit {
                        putString(
                            "free_ad_ids",
                            runCatching { Json.instance().adapter(Ids::class.java).toJson(ids) }.getOrDefault("")
                        )
                    }
                }
            }
            // A null or empty singId skips the ad load.
            AppStore.freeAdIds?.singId?.takeIf { it.isNotEmpty() }?.let {
                loadAd(AdType.SING)
            }
        }
    ).awaitAll()
}
