package app.viewmodel

import com.dalvinor.dolly.database.cache.profile.CacheProfile
import com.dalvinor.dolly.model.Role

/**
 * Refreshes a cached profile from a character of a list answer: the values Role.toCacheProfile
 * stores; the ones only the detail answer carries (cards, scenes, image permission) stay.
 */
class RoleProfileUpdater(private val role: Role) : (CacheProfile) -> Unit {
    override fun invoke(profile: CacheProfile) {
        profile.run {
            avatar = role.avatar.url
            intimacyValue = role.intimacyValue
            scenario = role.scenario
            name = role.name
            cardNum = role.cardNum
            personality = role.personality
            point = role.point
            gender = role.gender
            isCollect = if (role.isCollect) 1 else 0
            backgroundImg = role.backgroundImg
            userId = role.userInfo.id
            userName = role.userInfo.name
            roleTag = role.tagList.joinToString(transform = TagListSelector.tagName)
        }
    }
}
