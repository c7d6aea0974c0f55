/*
 * Declares the Room queries on GenerateRole: insert-or-replace, a paging source ordered newest
 * first, and lookup, observation and deletion by id.
 */
package app.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalvinor.dolly.database.GenerateRole
import kotlinx.coroutines.flow.Flow

@Dao
interface GenerateRoleDao {

    /**
     * Returns the SQLite row id of the written row; a row that clashes on a key is replaced
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(role: GenerateRole): Long

    @Query("select * from GenerateRole order by create_time DESC")
    fun getAll(): PagingSource<Int, GenerateRole>

    @Query("select * from GenerateRole where id=:id")
    suspend fun getById(id:Int):GenerateRole?

    @Query("delete from GenerateRole where id=:id")
    suspend fun deleteById(id: Int)

    /**
     * Emits again when the table changes, and emits null while no row has this id.
     */
    @Query("select * from GenerateRole where id=:id")
    fun observeById(id:Int): Flow<GenerateRole?>
}
