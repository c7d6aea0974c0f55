package app.scene

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalvinor.dolly.database.scene.SceneEntity

@Dao
interface SceneDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(scene: SceneEntity)

    /**
     * Blocking; null when the bot has no scene row.
     */
    @Query("SELECT * FROM Scene WHERE bot_id = :botId")
    fun get(botId: Int): SceneEntity?
}
