/*
 * Writes a GenerateRole into the GenerateRole table for Room. createQuery supplies one INSERT OR
 * REPLACE statement with twenty placeholders, and bind fills them from the entity's fields in
 * column order. Scalars are bound directly and booleans as 1 or 0. The keyword, card and scenario
 * lists are written as JSON text through Moshi adapters built from the matching *ListType classes,
 * and the *ListConverter classes read that text back.
 */
package app.database

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.dalvinor.dolly.database.GenerateCardInfo
import com.dalvinor.dolly.database.GenerateDatabase
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.model.ScenarioCreate
import json.Json

internal class GenerateRoleInsertionAdapter(
    private val converters: RoleDaoImpl,

    database: GenerateDatabase
) : EntityInsertionAdapter<GenerateRole>(database) {
    /**
     * Placeholder positions must match the indexes used in bind, so a new column has to be added
     * to both, in the same order.
     */
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `GenerateRole` (`id`,`nick_name`,`avatar`,`gender`,`nsfw`,`public`,`category`,`introduction`,`search_tag`,`description`,`scenario`,`first_message`,`chat_example`,`card_list`,`scenario_list`,`create_id`,`bot_id`,`status`,`statusReply`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: GenerateRole) {
        statement.bindLong(1, entity.roleId.toLong())
        statement.bindString(2, entity.nickName)
        statement.bindString(3, entity.avatar)
        statement.bindLong(4, entity.gender.toLong())
        // nsfw true binds 1 and false binds 0; isPublic on the next line follows the same rule.
        statement.bindLong(5, if (entity.nsfw) 1 else 0)
        statement.bindLong(6, if (entity.isPublic) 1 else 0)
        statement.bindLong(7, entity.category.toLong())
        statement.bindString(8, entity.introduction)
        // List columns are stored as JSON; an empty string is bound if serialization fails
        statement.bindString(
            9,
            converters.run { runCatching {
                // keywords ["a","b"] are stored as the text ["a","b"], which StringListConverter
                // turns back into a list.
                Json.moshi.adapter<List<String>>(
                        StringListType().type).toJson(entity.keywords)
            }.getOrDefault("") } as String)
        statement.bindString(10, entity.description)
        statement.bindString(11, entity.scenario)
        statement.bindString(12, entity.firstMessage)
        statement.bindString(13, entity.chatExample)
        statement.bindString(
            14,
            converters.run { runCatching {
                Json.moshi.adapter<List<GenerateCardInfo>>(
                        CardInfoListType().type).toJson(entity.cards)
            }.getOrDefault("") } as String)
        statement.bindString(
            15,
            converters.run { runCatching {
                Json.moshi.adapter<List<ScenarioCreate>>(
                        ScenarioCreateListType().type).toJson(entity.scenarioList)
            }.getOrDefault("") } as String)
        statement.bindLong(16, entity.createId.toLong())
        statement.bindLong(17, entity.botId.toLong())
        statement.bindLong(18, entity.status.toLong())
        statement.bindString(19, entity.statusReply)
        // create_time is the column GenerateRoleDao.getAll sorts by, newest first.
        statement.bindLong(20, entity.createTime.toLong())
    }
}
