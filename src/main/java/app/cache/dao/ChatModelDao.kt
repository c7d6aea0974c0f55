/*
 * Room access to one cached chat model per bot: a REPLACE upsert and a non-suspending lookup by
 * bot_id that returns null when absent.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalvinor.dolly.database.cache.chat.ChatModel

@Dao
interface ChatModelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chatModel: ChatModel)

    @Query("SELECT * FROM ChatModel WHERE bot_id = :botId")
    fun get(botId: String): ChatModel?
}
