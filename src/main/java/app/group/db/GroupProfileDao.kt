/*
 * Room access to cached group profiles, keyed by cache_id. It offers an observed Flow, a blocking
 * count, a replacing insert and a one-shot suspend lookup.
 */
package app.group.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalvinor.dolly.database.cache.group.GroupProfile
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupProfileDao {
    /**
     * Room re-runs this query whenever group_profile changes and emits null when no row matches.
     */
    @Query("select * from group_profile where cache_id=:id")
    fun observeByCacheId(id: String): Flow<GroupProfile?>

    /**
     * This is not a suspend function, so it runs on the calling thread. Room rejects main-thread
     * queries unless they are explicitly allowed.
     */
    @Query("select count(id) from group_profile where cache_id=:id")
    fun countByCacheId(id: String): Int

    /**
     * REPLACE deletes any row with a conflicting key and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProfile(profile: GroupProfile)

    @Query("select * from group_profile where cache_id=:id")
    suspend fun getByCacheId(id: String): GroupProfile?
}
