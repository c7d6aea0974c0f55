/*
 * Declares Room queries over cached chat messages: upserts, a backward history page, per-message
 * blanking or deletion, and per-bot existence checks and deletes.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalvinor.dolly.database.cache.chat.CacheMessage

@Dao
interface CacheMessageDao {
    /**
     * REPLACE overwrites any row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(cacheMessage: CacheMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(cacheMessage: List<CacheMessage>)

    /**
     * Pages backward: up to 15 messages with an id below messageId, newest first, so messageId 100
     * yields 99 downward; rows whose question and reply are both blank are skipped.
     */
    @Query("select * from cachemessage where bot_id=:botId and scenario_id =:sceneId and id<:messageId" +
            " and (question != '' OR reply != '') order by id DESC limit 15")
    suspend fun getHistory(
        botId: Int,
        messageId: Int,
        sceneId: Int
    ): List<CacheMessage>

    @Query("select * from cachemessage where id=:messageId")
    suspend fun getMessage(messageId: Int):CacheMessage?

    @Query("update cachemessage set reply='' where id=:messageId")
    suspend fun clearReply(messageId: Int)

    @Query("update cachemessage set question='' where id=:messageId")
    suspend fun clearQuestion(messageId: Int)

    @Query("delete from cachemessage where id=:messageId")
    suspend fun deleteMessage(messageId: Int)

    /**
     * EXISTS makes this 1 if the bot has any row and 0 otherwise, not a count.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM cachemessage where bot_id=:botId)")
    suspend fun countMessages(botId: Int): Int

    @Query("delete from cachemessage where bot_id=:botId and id>=0")
    suspend fun deleteBotMessages(botId: Int)

    @Query("delete from cachemessage where bot_id=:botId")
    suspend fun deleteAllForBot(botId: Int)

}
