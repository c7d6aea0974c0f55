/*
 * Writes a GroupCreate into group_build with INSERT OR REPLACE, so a conflicting row is
 * overwritten rather than causing an error. Room prepares the statement from createQuery and calls
 * bind for each entity. Scalar fields are bound directly and the boolean as 1 or 0. The four list
 * fields become JSON text through Moshi adapters built from the ListType classes, and the
 * converter objects in this package can parse that text back into lists.
 */
package app.group.cache

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Image
import com.dalvinor.dolly.model.OpeningGuests
import com.dalvinor.dolly.model.RelationParams
import json.Json

class GroupCreateInsertAdapter(
    private val converters: GroupCreateDaoImpl,
    database: GroupDatabase
) : EntityInsertionAdapter<GroupCreate>(database) {
    /**
     * The 14 columns are listed in the same order as the bind indexes 1 to 14, so adding or
     * reordering a column means changing both places together.
     */
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `group_build` (`role_group_id`,`group_name`,`describe`,`background`,`relationship`,`category`,`group_avatar`,`is_public`,`nsfw`,`create_type`,`opening_guests`,`image_list`,`roles_detail`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // List columns are stored as JSON; a failed serialization stores an empty string
    public override fun bind(statement: SupportSQLiteStatement, entity: GroupCreate) {
        // bindLong takes a Long, so the numeric id is widened.
        statement.bindLong(1, entity.groupId.toLong())
        statement.bindString(2, entity.groupName)
        statement.bindString(3, entity.describe)
        statement.bindString(4, entity.background)
        // The RelationParamsListType supplies the full List<RelationParams> type, so Moshi can
        // pick the element adapter; for example, an empty list is written as [].
        statement.bindString(5, runCatching {  Json.moshi.adapter<List<RelationParams>>(RelationParamsListType().type).toJson(entity.relationship)  }.getOrDefault(""))
        statement.bindLong(6, entity.category.toLong())
        statement.bindString(7, entity.groupAvatar)
        // Stored as an integer: 1 for true, 0 for false.
        statement.bindLong(8, if (entity.isPublic) 1L else 0L)
        statement.bindLong(9, entity.nsfw.toLong())
        statement.bindLong(10, entity.createType.toLong())
        statement.bindString(11, runCatching {  Json.moshi.adapter<List<OpeningGuests>>(OpeningGuestsListType().type).toJson(entity.openingGuests)  }.getOrDefault(""))
        statement.bindString(12, runCatching {  Json.moshi.adapter<List<Image>>(ImageListType().type).toJson(entity.imageList)  }.getOrDefault(""))
        statement.bindString(13, runCatching {  Json.moshi.adapter<List<GroupRolesDetail>>(GroupRolesDetailListType().type).toJson(entity.rolesDetail)  }.getOrDefault(""))
        // This is the column that both list queries in the DAO sort on in descending order.
        statement.bindLong(14, entity.createTime.toLong())
    }
}
