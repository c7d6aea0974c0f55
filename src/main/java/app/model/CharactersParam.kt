/*
 * Mutable holder for one character: cached profile, group profile, flags, counters, scenario
 * strings, an optional product and a scene list. Every property has a default, so it can be built
 * empty and filled in later.
 */
package app.model

import com.dalvinor.dolly.database.cache.group.GroupProfile
import com.dalvinor.dolly.database.cache.profile.CacheProfile
import com.dalvinor.dolly.model.Product
import com.dalvinor.dolly.model.Scenario

data class CharactersParam(
    var info: CacheProfile = CacheProfile(),
    var groupInfo: GroupProfile = GroupProfile(),
    var photoEnable: Boolean = false,
    var intimacyValue: Int = 0,
    var chatCount: Int = 0,
    var scenario: String = "",
    var firstPay: Boolean = false,
    var chatModel: Boolean = false,
    var product: Product? = null,       // 商品
    var roleDefaultScene: String = "",
    var scenes: List<Scenario> = emptyList(),
)
