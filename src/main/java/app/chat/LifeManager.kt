/*
 * Keeps the lifetime plans and the lifetime price in memory, seeded from JSON cached in AppStore
 * and refreshed from the bot API. init starts up to two independent GlobalScope coroutines, one
 * per value, and skips any whose previous job is still active. Each job fetches its value,
 * replaces the in-memory field, then writes the serialized JSON to both AppStore and shared
 * preferences. A failed network call ends that job and leaves the old values in place.
 */
package app.chat

import app.api.BotApiClient
import com.dalvinor.dolly.model.LifePrice
import com.dalvinor.dolly.model.Lifetime
import json.TypeReference
import json.Json
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.store.AppStore

object LifeManager {
    @JvmField
    var lifePageJob: Job? = null

    @JvmField
    var lifePriceJob: Job? = null

    /**
     * Read from the AppStore cache on first access to the object; unparsable or missing JSON gives
     * an empty list rather than an error.
     */
    @JvmField
    var lifetimes: List<Lifetime> =
        runCatching {
            Json.instance().adapter<List<Lifetime>>(
                object : TypeReference<List<Lifetime>>() {}.type,
            ).fromJson(AppStore.lifePageInfo)
        }.getOrNull().orEmpty()

    @JvmField
    var lifePrice: LifePrice? =
        runCatching {
            Json.instance().adapter(LifePrice::class.java).fromJson(AppStore.lifePrice)
        }.getOrNull()

    // Reloads the lifetime plans and prices from the server and caches them,
    // unless a reload is still running.
    @JvmStatic
    fun init() {
        val pageInfoJob = lifePageJob

        // A null job means no refresh has started yet, and a finished job may be replaced, so
        // repeated calls never run two page refreshes at once.
        if (pageInfoJob == null || !pageInfoJob.isActive) {
            lifePageJob = GlobalScope.launch {
                val pageInfo = runCatching {
                    BotApiClient.api
                        .getVipPageInfo(emptyMap())
                        .data
                }.getOrElse { return@launch }

                // Null data from the server clears the list rather than keeping stale plans.
                lifetimes = pageInfo.orEmpty()

                // The whole persist step is guarded, so a failure here leaves the new in-memory
                // list in place.
                runCatching {
                    val pageJson = runCatching {
                        Json.instance().adapter(List::class.java).toJson(pageInfo)
                    }.getOrNull() ?: ""

                    AppStore.lifePageInfo = pageJson

                    AppStore.prefs!!.edit()
                        .putString("life_page_info", pageJson)
                        .apply()
                }
            }
        }

        val priceJob = lifePriceJob

        if (priceJob == null || !priceJob.isActive) {
            lifePriceJob = GlobalScope.launch {
                val lifePrice = runCatching {
                    BotApiClient.api
                        .getVipProductId(emptyMap())
                        ?.data
                }.getOrElse { return@launch }

                // Qualified, because the local val of the same name would otherwise shadow the
                // field.
                LifeManager.lifePrice = lifePrice

                val priceJson = runCatching {
                    Json.instance()
                        .adapter(LifePrice::class.java)
                        .toJson(lifePrice)
                }.getOrNull() ?: ""

                AppStore.lifePrice = priceJson

                AppStore.prefs!!.edit()
                    .putString("life_price", priceJson)
                    .apply()
            }
        }
    }
}
