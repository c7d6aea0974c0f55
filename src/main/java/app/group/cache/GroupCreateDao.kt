/*
 * Room access to the group_build table: watch every row newest-first as a Flow or page through
 * them, and save, fetch or delete one row by role_group_id.
 */
package app.group.cache

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupCreateDao {

    /**
     * Room emits the list again whenever group_build changes, sorted so the largest create_time
     * comes first.
     */
    @Query("select * from group_build order by create_time DESC")
    fun loadAllGroups(): Flow<List<GroupCreate>>

    /**
     * Returns the row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroup(group: GroupCreate): Long

    /**
     * Null when no row has that role_group_id.
     */
    @Query("select * from group_build where role_group_id=:id")
    suspend fun getGroup(id: Int): GroupCreate?

    @Query("delete from group_build where role_group_id=:groupId")
    suspend fun deleteGroup(groupId: Int)

    /**
     * Newest groups first, page by page; reloads when group_build changes.
     */
    @Query("select * from group_build order by create_time DESC")
    fun pagingGroups(): PagingSource<Int, GroupCreate>
}
