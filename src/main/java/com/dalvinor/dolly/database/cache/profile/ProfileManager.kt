/*
 * Keeps bot profiles keyed by customer and relation id in a memory LRU cache and the profile
 * database, fetching them from the bot API when the memory cache misses. observe starts collecting
 * the database row for a key and then calls fetchProfile, whose finished job writes the result to
 * memory and database; that database write is what reaches observers. The jobs map holds the
 * running fetch per key so repeated calls while it runs start no second fetch. updateProfile
 * changes a stored profile in place and writes it back, so observers see the change too.
 */
package com.dalvinor.dolly.database.cache.profile

import android.util.LruCache
import java.util.Collections
import app.api.BotApiClient
import app.base.doContinuous
import app.chat.CustomerManager
import app.model.TagListCountGetter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object ProfileManager {

    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so this holds up to 99
     * profiles.
     */
    val cache = LruCache<String, CacheProfile>(99)
    /**
     * Synchronized because completion handlers remove entries from whatever thread the job
     * finishes on.
     */
    val jobs = Collections.synchronizedMap(mutableMapOf<String, Job>())

    fun contains(relationId: Int): Boolean {
        // Keys look like "7:relation:5"; with no current customer the template yields
        // "null:relation:5".
        val cacheId = "${CustomerManager.getCustomer()?.id}:relation:$relationId"
        if (cache.get(cacheId) != null) return true
        // A database hit alone counts as contained but does not load the row into memory.
        if (ProfileDatabase.profileDao.countByCacheId(cacheId) > 0) return true
        return false
    }

    fun observe(scope: CoroutineScope, id: Int, collector: suspend (CacheProfile) -> Unit) {
        // The database observer starts before the fetch, so every caller receives later writes,
        // even when no fetch is needed.
        scope.launch {
            ProfileDatabase.profileDao.observeByCacheId("${CustomerManager.getCustomer()?.id}:relation:$id").collectLatest {
                if (it != null) {
                    collector(it)
                }
            }
        }
        scope.fetchProfile(id)
    }

    /**
     * Fetches the profile ahead of a screen that will observe it.
     */
    fun loadProfile(relationId: Int) {
        // GlobalScope keeps the fetch running after the calling screen is gone.
        GlobalScope.fetchProfile(relationId)
    }

    private fun CoroutineScope.fetchProfile(relationId: Int) {
        val cacheId = "${CustomerManager.getCustomer()?.id}:relation:$relationId"
        val cached = cache.get(cacheId)
        // A memory hit or an active job for the same key skips the network fetch. The row that job
        // writes still reaches the observers.
        if (cached != null) return
        if (jobs[cacheId]?.isActive == true) return

        val job = launch {
            // Detail and cards requests run in parallel and are joined at the awaits below.
            val remoteProfileDeffer = async {
                doContinuous {
                    BotApiClient.api.getBotDetail(mapOf("bot_id" to relationId)).data?.let { botInfo ->
                        CacheProfile(
                            cacheId = "${CustomerManager.getCustomer()?.id}:relation:${botInfo.id}",
                            avatar = botInfo.avatar.url,
                            id = botInfo.id,
                            intimacyValue = botInfo.intimacyValue,
                            canGetImage = botInfo.canGetImage,
                            scenario = botInfo.scenario,
                            name = botInfo.name,
                            cardNum = botInfo.cardNum,
                            personality = botInfo.personality,
                            point = botInfo.point,
                            gender = botInfo.gender,
                            isCollect = botInfo.isCollect,
                            backgroundImg = botInfo.backgroundImg,
                            chatMode = !botInfo.chatMode.isNullOrEmpty(),
                            chatName = botInfo.chatName,
                            chatGender = botInfo.chatGender,
                            chatDec = botInfo.chatDec,
                            userName = botInfo.userInfo.name,
                            userId = botInfo.userInfo.id,
                            roleTag = botInfo.roleTag.joinToString(transform = TagListCountGetter),
                            scenarioList = botInfo.scenarioList
                        )
                    }
                }
            }
            val cardsDeffer = async {
                doContinuous {
                    BotApiClient.api.getCards(
                        mapOf("bot_id" to relationId, "page" to 1, "size" to 10)
                    ).data?.cardList ?: emptyList()
                }
            }
            // With no detail data nothing is stored, and the cards result is dropped.
            val remoteProfile = remoteProfileDeffer.await() ?: return@launch
            remoteProfile.cards = cardsDeffer.await() ?: emptyList()
            // The key is rebuilt here, so it uses whichever customer is current when the requests
            // finish.
            cache.put("${CustomerManager.getCustomer()?.id}:relation:$relationId", remoteProfile)
            ProfileDatabase.profileDao.insertProfile(remoteProfile)
        }
        // Runs on success, failure or cancellation, so a failed fetch never blocks a later retry
        // for the key.
        job.invokeOnCompletion {
            jobs.remove("${CustomerManager.getCustomer()?.id}:relation:$relationId")
        }
        jobs[cacheId] = job
    }

    fun invalidate(relationId: Int) {
        // Only the memory entry is dropped. The database row stays, so contains still returns
        // true, but the next observe fetches again.
        cache.remove("${CustomerManager.getCustomer()?.id}:relation:$relationId")
    }

    fun updateProfile(relationId: Int, profile: CacheProfile.() -> Unit){
        GlobalScope.launch {
            val cacheId = "${CustomerManager.getCustomer()?.id}:relation:$relationId"
            // Memory is checked before the database; if both miss, the update is silently skipped.
            // A memory hit is the cached object itself, so the edit changes the memory entry
            // before the database write.
            val item = cache.get(cacheId) ?: ProfileDatabase.profileDao.findProfileByCacheId(cacheId) ?: return@launch
            profile(item)
            ProfileDatabase.profileDao.insertProfile(item)
        }
    }

}
