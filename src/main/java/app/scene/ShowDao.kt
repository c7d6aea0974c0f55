/*
 * Room access to each bot's SceneShow row: a blocking read of its is_show flag and a suspending
 * write.
 */
package app.scene

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalvinor.dolly.database.scene.SceneShow

@Dao
interface ShowDao {
    /**
     * Blocking; false when the bot has no row.
     */
    @Query("SELECT is_show FROM SceneShow WHERE bot_id = :botId")
    fun exists(botId: Int): Boolean

    /**
     * A row that conflicts with the new one is replaced by it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(show: SceneShow)
}
