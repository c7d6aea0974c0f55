/*
 * Acts as a Pager source factory, returning the database DAO's getAll paging source on each call.
 */
package app.viewmodel

import androidx.paging.PagingSource
import com.dalvinor.dolly.database.GenerateDatabase
import com.dalvinor.dolly.database.GenerateRole

object GenerateCardsLoader : () -> PagingSource<Int, GenerateRole> {

    override fun invoke() = GenerateDatabase.getDao().getAll()

}
