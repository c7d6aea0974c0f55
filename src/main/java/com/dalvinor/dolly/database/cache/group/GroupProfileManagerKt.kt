/*
 * Keeps group profiles in a 100-entry in-memory LRU cache and in a database, both keyed by the
 * signed-in customer and the group. observeGroupInfoChanged feeds each stored profile to a
 * callback. On a cache miss it fetches the group's detail and first card page at the same time,
 * then fills the cache and writes the database the observer watches. pendingJobs lets callers for
 * the same key share one fetch, and updateProfile edits a known profile and saves it back.
 */
package com.dalvinor.dolly.database.cache.group

import android.util.LruCache
import app.api.GroupRoleApiClient
import app.base.doContinuous
import app.chat.CustomerManager
import app.model.TagListCountGetter
import com.dalvinor.dolly.model.GroupDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

val profileCache = LruCache<String, GroupProfile>(100)
val pendingJobs = mutableMapOf<String, Job>()

/**
 * Customer 7 and group 42 give "7to42". With no customer, the null id is interpolated as the text
 * "null".
 */
fun groupCacheKey(groupId: Int) = "${CustomerManager.getCustomer()?.id}to${groupId}"

/**
 * 监听群信息变更，block 在数据库中的群资料每次更新时回调
 */
fun CoroutineScope.observeGroupInfoChanged(groupId: Int, block: suspend (GroupProfile) -> Unit) {
    val profile = profileCache[groupCacheKey(groupId)]
    //监听数据库变化
    launch {
        GroupProfileDatabase.DaoProvider.dao.observeByCacheId(groupCacheKey(groupId)).collectLatest {
            // Missing rows are skipped. collectLatest cancels a block still running when a newer
            // row arrives.
            if (it == null) return@collectLatest
            block(it)
        }
    }
    //创建临时缓存
    if (profile == null) {
        val job = pendingJobs[groupCacheKey(groupId)]
        // An active fetch for this key is joined rather than repeated; its stored result reaches
        // this observer through the database.
        if (job != null && job.isActive) {
            //等待执行完成
            launch { job.join() }
            return
        }
        //创建请求
        pendingJobs[groupCacheKey(groupId)] = launch {
            val remoteProfileDeffer = async {
                doContinuous { GroupRoleApiClient.api.getGroupDetail(mapOf("role_group_id" to groupId)).data?.toProfile() }
            }
            val cardsDeffer = async {
                doContinuous { GroupRoleApiClient.api.getGroupCards(mapOf("role_group_id" to groupId, "page" to 1, "size" to 10)).data?.cardList.orEmpty() }
            }

            // A null detail ends the job without caching or storing anything.
            val profile2 = remoteProfileDeffer.await() ?: return@launch
            profile2.cards = cardsDeffer.await().orEmpty()
            profileCache.put(groupCacheKey(groupId), profile2)
            //更新数据库
            //更新现存的handle数据
            GroupProfileDatabase.DaoProvider.dao.insertProfile(profile2)
        }
    }
}

/**
 * The group detail as the cache stores it; cards are filled in separately.
 */
private fun GroupDetail.toProfile() = GroupProfile(
    cacheId = groupCacheKey(id),
    avatar = avatar.url,
    groupName = groupName,
    groupAvatar = groupAvatar,
    describe = describe,
    coverImage = coverImage.url,
    createType = createType,
    id = id,
    intimacyValue = intimacyValue,
    canGetImage = canGetImage,
    cardNum = cardNum,
    point = point,
    isCollect = isCollect,
    background = background,
    backgroundImage = backgroundImg,
    chatName = chatName,
    isPublic = isPublic,
    chatGender = chatGender,
    chatDec = chatDec,
    category = category,
    creatorId = userInfo.id,
    creatorName = userInfo.name,
    roleTag = tagList.joinToString(transform = TagListCountGetter),
    rolesDetail = rolesDetail,
)

fun updateProfile(groupId: Int, profile: GroupProfile.() -> Unit) {
    GlobalScope.launch {
        // The in-memory copy comes first, then the database. If neither has the key, the update is
        // dropped. The in-memory copy is edited in place.
        val cachedProfile = (profileCache[groupCacheKey(groupId)] ?: GroupProfileDatabase.DaoProvider.dao.getByCacheId(groupCacheKey(groupId))) ?: return@launch
        profile(cachedProfile)
        GroupProfileDatabase.DaoProvider.dao.insertProfile(cachedProfile)
    }
}
