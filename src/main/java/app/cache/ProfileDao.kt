/*
 * Room access to the Profile cache table, looked up by cache_id. An insert replaces a conflicting
 * row. Reads come as an observable Flow, a suspend lookup, or a count.
 */
package app.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalvinor.dolly.database.cache.profile.CacheProfile
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfile(profile: CacheProfile)

    @Query("select * from Profile where cache_id=:id")
    fun observeByCacheId(id: String): Flow<CacheProfile?>

    /**
     * This is not a suspend function, so it runs on the calling thread.
     */
    @Query("select count(id) from Profile where cache_id=:id")
    fun countByCacheId(id: String): Int

    @Query("select * from Profile where cache_id=:id")
    suspend fun findProfileByCacheId(id:String): CacheProfile?
}
