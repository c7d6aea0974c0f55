/*
 * Shows the user's group cards as a paged list with pull-to-refresh and an empty or error state.
 * GroupPagingSource loads pages from the API. The pager's cached flow is combined with the cards
 * StateFlow of removed ids, and the filtered data goes to GroupCardAdapter. initViews first
 * touches the lazy pager and starts collection while the view is resumed, so no rows appear before
 * it runs. Each row gets remove, report and preview handlers built from this fragment and its
 * card.
 */
package ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.MomentApiClient
import app.base.BaseFragment
import app.base.BasePagingSource
import app.base.FooterPagingAdapter
import app.dolly.util.DollyUtils.loadImage
import com.dalvinor.dolly.databinding.FragmentUnlockCardsBinding
import com.dalvinor.dolly.databinding.ItemRoleMomentBinding
import com.dalvinor.dolly.model.GroupCard
import com.dolly.ai.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import app.ext.onClick

class GroupCardsFragment : BaseFragment<FragmentUnlockCardsBinding>() {

    /**
     * Ids of removed cards; each new value re-filters the current paging data without a reload.
     * Assign a new list, since mutating this one in place emits nothing.
     */
    val cards = MutableStateFlow(mutableListOf<Int>())
    val adapter = GroupCardAdapter(GroupCardDiffCallback())
    /**
     * Lazy so the pager is only built when the list is first needed. The first access
     * happens inside initViews.
     */
    private val pagingFlow by lazy {
        // Pages hold ten items, and the next page is requested one item before the end; cachedIn
        // comes before combine, so a change to cards re-filters cached pages instead of fetching
        // again.
        Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 1, enablePlaceholders = false, initialLoadSize = 10)
        ) {
            GroupPagingSource()
        }.flow.cachedIn(lifecycleScope)
            // leave out the cards the user has removed
            .combine(cards) { pagingData, removed ->
                pagingData.filter { it.cardId !in removed }
            }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.stateLayout.setLoadState(adapter)
        // Stops the spinner once pages update, so it clears when a swipe refresh finishes.
        adapter.addOnPagesUpdatedListener {
            binding.refresh.isRefreshing = false
        }
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.empty_unlock_group_card)
            emptyButtonText = getString(R.string.get_it_now)
            emptyClick = OpenMainFromGroupCardsAction(this@GroupCardsFragment)
            errorClick = GroupCardsRefreshAction(this@GroupCardsFragment)
        }
        binding.refresh.let {
            it.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
            // Reloads from the first page; the ids stay in cards, so removed cards stay hidden
            // after a refresh.
            it.setOnRefreshListener { adapter.refresh() }
        }
        binding.list.let {
            it.clipToPadding = false
            it.adapter = adapter.withLoadFooter()
        }
        // Collects only while resumed and in the view's scope, so a destroyed view is not touched;
        // collectLatest cancels a pending submitData when newer data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            pagingFlow.collectLatest {
                binding.refresh.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }

    inner class GroupCardAdapter(diff: GroupCardDiffCallback) :
        FooterPagingAdapter<GroupCard, RecyclerView.ViewHolder>(diff) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CardViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CardViewHolder).let {
                // If getItem returns null, the row is left unbound.
                getItem(position)?.let { card ->
                    it.itemBinding.let { b ->
                        b.image.loadImage(card.cardUrl, R.drawable.holder_image) {}
                        b.remove.onClick(GroupCardClickHandler(this@GroupCardsFragment, card))
                        b.report.onClick(GroupReportListener(this@GroupCardsFragment, card))
                        // The preview gets the click-time position, as rows shift when a card is removed.
                        b.image.onClick { v ->
                            val current = it.bindingAdapterPosition
                            // NO_POSITION means the holder has no current adapter position, so the
                            // click is dropped.
                            if (current != RecyclerView.NO_POSITION) {
                                CardPreviewClickAction(this@GroupCardAdapter, this@GroupCardsFragment, current)(v)
                            }
                        }
                    }
                }
            }
        }
    }

    class CardViewHolder(val itemBinding: ItemRoleMomentBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        constructor(parent: ViewGroup) : this(
            ItemRoleMomentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class GroupPagingSource : BasePagingSource<GroupCard>() {
        /**
         * A response with null data becomes an empty page.
         */
        override suspend fun fetchPage(page: Int, size: Int): List<GroupCard> {
            return MomentApiClient.api.getMyGroupCards(
                mapOf("page" to page, "size" to size)
            ).data ?: emptyList()
        }
    }

    class GroupCardDiffCallback : DiffUtil.ItemCallback<GroupCard>() {
        /**
         * Rows match by cardId, so a card whose fields change is rebound in place rather than
         * replaced.
         */
        override fun areItemsTheSame(oldItem: GroupCard, newItem: GroupCard): Boolean {
            return oldItem.cardId == newItem.cardId
        }

        override fun areContentsTheSame(oldItem: GroupCard, newItem: GroupCard): Boolean {
            return oldItem == newItem
        }

    }
}
