/*
 * Removes from a PagingData of moment cards every card whose cardId is in ids; each check scans
 * the list.
 */
package app.viewmodel

import androidx.paging.PagingData
import androidx.paging.filter
import com.dalvinor.dolly.model.Moment

class MomentsPagerTransform(
    private val pagingData: PagingData<Moment.MomentCard>,
    private val ids: List<Int>,
) {
    fun transform(): PagingData<Moment.MomentCard> {
        return pagingData.filter {
            !ids.contains(it.cardId)
        }
    }


}
