/*
 * Pages moment cards for one role and card type and merges them with a list of locally tracked
 * card ids. Each page comes from MomentApiClient through MyCardPagingSource, and the pager's flow
 * is cached in viewModelScope and combined with cardsState. Any new cardsState value re-runs
 * MomentsPagerTransform on the latest paging data.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.api.MomentApiClient
import app.base.BasePagingSource
import app.base.UiStateViewModel
import app.base.doContinuous
import com.dalvinor.dolly.model.Moment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class MomentsViewModel(
    val roleId: Int,
    val cardType: Int
) : UiStateViewModel() {

    /**
     * Holds the ids of cards removed locally, newest first. MomentsPagerTransform drops them from
     * the paged cards.
     */
    val cardsState = MutableStateFlow(mutableListOf<Int>())

    inner class MyCardPagingSource : BasePagingSource<Moment.MomentCard>() {
        override suspend fun fetchPage(
            page: Int,
            pageSize: Int
        ): List<Moment.MomentCard> {
            // A null result from doContinuous or null data becomes an empty page.
            return doContinuous {
                MomentApiClient.api
                    .getMyRoleCardDetail(
                        mapOf(
                            "role_id" to roleId,
                            "page" to page,
                            "size" to pageSize,
                            "type" to cardType
                        )
                    )
            }?.data.orEmpty()
        }
    }

    /**
     * Callers read pagingFlow.value, and the Pager and its cached flow are built once on that
     * first read.
     */
    val pagingFlow = lazy {
        val pager = Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                MyCardPagingSource()
            }
        )
        // cachedIn comes before combine, so a cardsState change reuses the loaded pages instead of
        // fetching them again.
        val pagingFlow = pager.flow.cachedIn(viewModelScope)
        combine(
            pagingFlow,
            cardsState
        ) { pagingData, ids -> MomentsPagerTransform(pagingData, ids).transform() }
    }

    fun prependItem(id: Int) {
        // A new list is assigned because StateFlow only emits an unequal value, and mutating the
        // held list in place would not reach combine. For example, [5] becomes [7, 5] after
        // prependItem(7).
        cardsState.value = cardsState.value.toMutableList().also {
            it.add(0, id)
        }
    }
}
