/*
 * Binds a GroupProfile to the 29 placeholders of an INSERT OR REPLACE into group_profile. The bind
 * order must match the column list in createQuery. Scalar fields are bound directly and Booleans
 * as 1 or 0. The two list fields are stored as JSON text: rolesDetail through Moshi, and cards
 * through the list converter held by converters.
 */
package app.group.db

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.cache.GroupRolesDetailListToken
import app.cache.RoleCardConverters
import com.dalvinor.dolly.database.cache.group.GroupProfile
import com.dalvinor.dolly.database.cache.group.GroupProfileDatabase
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.RoleCard
import json.Json

class GroupProfileInsertAdapter(
    val converters: GroupProfileRoomDao,
    database: GroupProfileDatabase,
) : EntityInsertionAdapter<GroupProfile>(database) {
    override fun bind(
        statement: SupportSQLiteStatement,
        value: GroupProfile,
    ) {
        val _tmpCardList: List<RoleCard> = value.cards
        // Indices start at 1 and follow the createQuery column order. For example, 19 is
        // background_img and 27 (roleTag) goes to tag_list. Adding or moving a column means
        // renumbering every bind after it.
        statement.bindString(1, value.cacheId)
        statement.bindString(2, value.avatar)
        statement.bindString(3, value.groupName)
        statement.bindString(4, value.groupAvatar)
        statement.bindString(5, value.describe)
        statement.bindString(6, value.coverImage)
        statement.bindLong(7, value.createType.toLong())
        statement.bindLong(8, value.id.toLong())
        statement.bindLong(9, value.intimacyValue.toLong())
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(10, if (value.canGetImage) 1L else 0L)
        statement.bindString(11, value.scenario)
        statement.bindString(12, value.name)
        statement.bindLong(13, value.cardNum.toLong())
        statement.bindString(14, value.personality)
        statement.bindLong(15, value.point.toLong())
        statement.bindLong(16, value.gender.toLong())
        statement.bindLong(17, value.isCollect.toLong())
        statement.bindString(18, value.background)
        statement.bindString(19, value.backgroundImage)
        statement.bindString(20, value.chatName)
        statement.bindLong(21, if (value.isPublic) 1L else 0L)
        statement.bindLong(22, value.chatGender.toLong())
        statement.bindString(23, value.chatDec)
        statement.bindLong(24, value.category.toLong())
        statement.bindLong(25, value.creatorId.toLong())
        statement.bindString(26, value.creatorName)
        statement.bindString(27, value.roleTag)
        // If Moshi serialisation throws, an empty string is stored instead of failing the insert.
        // Such a row reads back with an empty roles_detail.
        val _tmpRolesDetail =
            runCatching {
                Json.moshi.adapter<List<GroupRolesDetail>>(GroupRolesDetailListToken().type).toJson(value.rolesDetail)
            }.getOrDefault("")
        statement.bindString(28, _tmpRolesDetail)
        // The cards list read at the top is stored in card_list as JSON produced by the converter.
        val _tmp = converters.__converter_listConverter.toRoleCardJson(_tmpCardList)
        statement.bindString(29, _tmp)
    }

    /**
     * OR REPLACE makes an insert with a conflicting key overwrite the existing row, which matches
     * the DAO's REPLACE strategy.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `group_profile` (`cache_id`,`avatar`,`group_name`,`group_avatar`,`describe`,`cover_image`,`create_type`,`id`,`intimacy_value`,`can_get_image`,`scenario`,`name`,`card_num`,`personality`,`point`,`gender`,`is_collect`,`background`,`background_img`,`chat_name`,`is_public`,`chat_gender`,`chat_dec`,`category`,`creator_id`,`creator_name`,`tag_list`,`roles_detail`,`card_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
