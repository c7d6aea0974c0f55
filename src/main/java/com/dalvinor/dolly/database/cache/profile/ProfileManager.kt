package com.dalvinor.dolly.database.cache.profile

import android.util.LruCache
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

    val cache = LruCache<String, CacheProfile>(99)
    val jobs = mutableMapOf<String, Job>()

    fun isRelationCached(relationId: Int): Boolean {
        // Keys combine customer id and relation id, e.g. "7:relation:42".
        val cacheId = "${CustomerManager.getCustomer()?.id}:relation:$relationId"
        if (cache.get(cacheId) != null) return true
        if (ProfileDatabase.profileDao.countByCacheId(cacheId) > 0) return true
        return false
    }

    fun CoroutineScope.registerProfileChanged(relationId: Int, collector: suspend (CacheProfile) -> Unit) {
        val cacheId = "${CustomerManager.getCustomer()?.id}:relation:$relationId"
        val cached = cache.get(cacheId)
        // The database observer starts before the early returns, so every caller receives later
        // writes, even when no fetch is needed.
        launch {
            ProfileDatabase.profileDao.observeByCacheId("${CustomerManager.getCustomer()?.id}:relation:$relationId").collectLatest {
                if (it != null) {
                    collector(it)
                }
            }
        }
        // A memory hit or an active job for the same key skips the network fetch. The row that job
        // writes still reaches this collector through the observer.
        if (cached != null) return
        if (jobs[cacheId]?.isActive == true) return

        val job = launch {
            val remoteProfileDeffer = async {
                doContinuous {
                    val botInfo = BotApiClient.service.getBotInfo(mapOf("bot_id" to relationId)).data
                    if (botInfo != null) {
                        val profileCacheId = "${CustomerManager.getCustomer()?.id}:relation:${botInfo.id}"
                        val avatarUrl = botInfo.avatar.url
                        val hasStats = !botInfo.stats.isNullOrEmpty()
                        val name = botInfo.name
                        val nameText = name.text
                        val tags = botInfo.tags.joinToString(transform = TagListCountGetter)
                        CacheProfile(
                            profileCacheId,
                            avatarUrl,
                            botInfo.id,
                            botInfo.creatorId,
                            botInfo.isPublic,
                            botInfo.description,
                            botInfo.greeting,
                            botInfo.likeCount,
                            botInfo.background,
                            botInfo.age,
                            botInfo.followCount,
                            botInfo.chatCount,
                            botInfo.intro,
                            hasStats,
                            botInfo.voice,
                            botInfo.status,
                            botInfo.personality,
                            nameText,
                            name.level,
                            tags,
                            scenarios = botInfo.scenarios
                        )
                    } else {
                        null
                    }
                }
            }
            val cardsDeffer = async {
                doContinuous {
                    BotApiClient.service.getRoleCards(
                        mapOf("bot_id" to relationId, "page" to 1, "size" to 10)
                    ).data?.cards ?: emptyList()
                }
            }
            // Profile and cards are requested in parallel. A missing profile ends the job without
            // writing anything, and missing cards become an empty list.
            val remoteProfile = remoteProfileDeffer.await() ?: return@launch
            remoteProfile.cards = cardsDeffer.await() ?: emptyList()
            cache.put("${CustomerManager.getCustomer()?.id}:relation:$relationId", remoteProfile)
            // This write is what delivers the fetched profile to the observers.
            ProfileDatabase.profileDao.insertProfile(remoteProfile)
        }
        // Runs on success, failure and cancellation, so a later call can start a new fetch.
        job.invokeOnCompletion {
            jobs.remove("${CustomerManager.getCustomer()?.id}:relation:$relationId")
        }
        jobs[cacheId] = job
    }

    fun removeRelationCache(relationId: Int) {
        // Only the memory entry is dropped. The database row stays, so isRelationCached still
        // returns true, but the next registerProfileChanged fetches again.
        cache.remove("${CustomerManager.getCustomer()?.id}:relation:$relationId")
    }

    fun updateProfile(relationId: Int, profile: (CacheProfile) -> Unit){
        GlobalScope.launch {
            val cacheId = "${CustomerManager.getCustomer()?.id}:relation:$relationId"
            // The item is changed in place, so a memory hit is updated too. Writing it back
            // notifies the observers.
            val item = cache.get(cacheId) ?: ProfileDatabase.profileDao.findProfileByCacheId(cacheId) ?: return@launch
            profile(item)
            ProfileDatabase.profileDao.insertProfile(item)
        }
    }

}
