/*
 * Writes one CacheProfile as a single insert-or-replace row of the Profile table. Booleans become
 * 0 or 1, numbers become longs, and the card and scenario lists become JSON text. Cards go through
 * the converter held by converterHolder, while scenarios are serialized here with
 * ScenarioListToken. Room prepares the statement from createQuery and calls bind for each entity.
 */
package app.cache

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.dalvinor.dolly.database.cache.profile.CacheProfile
import com.dalvinor.dolly.database.cache.profile.ProfileDatabase
import com.dalvinor.dolly.model.Scenario
import json.Json

/**
 * Binds a [CacheProfile] to the insert-or-replace statement of the Profile table.
 */
class ProfileInsertAdapter(val converterHolder:ProfileDaoImpl, database: ProfileDatabase) : EntityInsertionAdapter<CacheProfile>(database) {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `Profile` (`cache_id`,`avatar`,`id`,`intimacy_value`,`can_get_image`,`scenario`,`name`,`card_num`,`personality`,`point`,`gender`,`is_collect`,`background_img`,`chat_mode`,`chat_name`,`chat_gender`,`chat_dec`,`user_name`,`user_id`,`tag_list`,`card_list`,`scenario_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Indices follow the column order in createQuery, starting at 1. Adding or moving a column
     * means updating both together.
     */
    override fun bind(statement: SupportSQLiteStatement, profile: CacheProfile) {
        statement.bindString(1, profile.cacheId)
        statement.bindString(2, profile.avatar)
        statement.bindLong(3, profile.id.toLong())
        statement.bindLong(4, profile.intimacyValue.toLong())
        // SQLite has no boolean type, so flags are stored as 1 or 0.
        statement.bindLong(5,if (profile.canGetImage) 1 else 0)
        statement.bindString(6, profile.scenario)
        statement.bindString(7, profile.name)
        statement.bindLong(8, profile.cardNum.toLong())
        statement.bindString(9, profile.personality)
        statement.bindLong(10, profile.point.toLong())
        statement.bindLong(11, profile.gender.toLong())
        statement.bindLong(12, profile.isCollect.toLong())
        statement.bindString(13, profile.backgroundImg)
        statement.bindLong(14,if (profile.chatMode) 1 else 0)
        statement.bindString(15, profile.chatName)
        statement.bindLong(16,profile.chatGender.toLong())
        statement.bindString(17,profile.chatDec)
        statement.bindString(18,profile.userName)
        statement.bindLong(19,profile.userId.toLong())
        statement.bindString(20,profile.roleTag)
        statement.bindString(21,converterHolder.cardConverter.toRoleCardJson(profile.cards))
        // A failed serialization stores an empty string instead of aborting the insert.
        statement.bindString(22,runCatching {
            Json.moshi.adapter<List<Scenario>>(ScenarioListToken().type).toJson(profile.scenarioList)
        }.getOrDefault(""))
    }
}
