/*
 * Declares the share-story request as a platform feature, returning a fixed action string and the
 * protocol version stored with its single constant.
 */
package app.sharing

import platform.PlatformFeature

enum class ShareStoryAssetAction(private val protocolVersion: Int) : PlatformFeature {
    SHARE_STORY_ASSET(20170417);

    override fun getProtocolVersion(): Int {
        return this.protocolVersion
    }

    override fun getAction(): String {
        return "com.facebook.platform.action.request.SHARE_STORY"
    }
}
