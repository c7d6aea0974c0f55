/*
 * Keeps only the paged cards whose id is not in the given exclusion list.
 */
package ui.fragment

import androidx.paging.PagingData
import androidx.paging.filter
import com.dalvinor.dolly.model.GroupCard

fun filterCards(flow: PagingData<GroupCard>, cards: List<Int>): PagingData<GroupCard> {
    return flow.filter { !cards.contains(it.cardId) }
}
