/*
 * Copies a MainMessage's fields into a CacheProfile when invoked on that profile, storing
 * isCollect as 1 or 0 and setting chatMode to whether chatModel is non-empty.
 */
package app.viewmodel

import com.dalvinor.dolly.database.cache.profile.CacheProfile
import com.dalvinor.dolly.model.MainMessage
import kotlin.jvm.internal.Lambda

class ProfileUpdater(private val message: MainMessage, private val mode: Int) :
    Lambda<Unit>(1), (CacheProfile) -> Unit {

    override fun invoke(profile: CacheProfile) {
        // Mode 0 renders tags with TagListSelector.tagName and any other value uses
        // TagListSelector.tagId; the results are joined with the default ", " separator.
        val tagTransform = if (mode == 0) {
            TagListSelector.tagName
        } else {
            TagListSelector.tagId
        }

        profile.run {
            this.avatar = message.avatar.url
            intimacyValue = message.intimacyValue
            scenario = message.scenario
            name = message.name
            cardNum = message.cardNum
            personality = message.personality
            point = message.point
            gender = message.gender
            isCollect = if (message.isCollect) 1 else 0
            backgroundImg = message.backgroundImg
            chatMode = message.chatModel.isNullOrEmpty().not()
            chatName = message.chatName
            chatGender = message.chatGender
            chatDec = message.chatDec
            userName = message.userInfo.name
            userId = message.userInfo.id
            roleTag = message.tagList.joinToString(transform = tagTransform)
        }
    }
}
