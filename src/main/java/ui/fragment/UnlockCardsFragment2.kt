/*
 * Shows the user's unlocked cards in a paged, pull-to-refresh list. A Pager creates
 * CardPagingSource instances that fetch pages from MomentApiClient. Its flow is cached in the
 * fragment's lifecycleScope and collected while the view is resumed, and the pages feed
 * UnlockCardsAdapter. The adapter binds each card through CardViewHolder and opens a chat when a
 * card is tapped. Swiping to refresh and the error button both reload through adapter.refresh(),
 * and the state layout follows the adapter's load state.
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
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.MomentApiClient
import app.base.BaseFragment
import app.base.BasePagingSource
import app.base.FooterPagingAdapter
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.FragmentUnlockCardsBinding
import com.dalvinor.dolly.databinding.ItemUnlockCardBinding
import com.dalvinor.dolly.model.Moment
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest

class UnlockCardsFragment2 : BaseFragment<FragmentUnlockCardsBinding>() {

    /**
     * Rows match by cardId, and a matched row is redrawn only when the whole card is no longer
     * equal.
     */
    class UnlockCardDiffCallback : DiffUtil.ItemCallback<Moment.MomentCard>() {
        override fun areItemsTheSame(oldItem: Moment.MomentCard, newItem: Moment.MomentCard): Boolean {
            return oldItem.cardId == newItem.cardId
        }

        override fun areContentsTheSame(oldItem: Moment.MomentCard, newItem: Moment.MomentCard): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * Created with the fragment rather than the view, so loaded pages survive the view being
     * recreated.
     */
    private val adapter = UnlockCardsAdapter(this, UnlockCardDiffCallback())

    override fun initViews(savedInstanceState: Bundle?) {
        binding.stateLayout.setLoadState(adapter)
        // This clears the spinner after any page update, including one that follows a swipe
        // refresh.
        adapter.addOnPagesUpdatedListener {
            binding.refresh.isRefreshing = false
        }
        binding.stateLayout.setBuilder {
            this.emptyText = getString(R.string.empty_unlock_card)
            this.emptyButtonText = getString(R.string.get_it_now)
            this.emptyClick = OpenMainFromCardRolesAction(this@UnlockCardsFragment2)
            this.errorClick = { adapter.refresh() }
        }
        binding.refresh.apply {
            setColorSchemeColors(Color.parseColor("#FFDF59BD"))
            setOnRefreshListener { adapter.refresh() }
        }
        binding.list.apply {
            clipToPadding = false
            // The list gets the adapter wrapped with a load footer, not the bare adapter.
            adapter = this@UnlockCardsFragment2.adapter.withLoadFooter()
        }
        // Collection pauses below the resumed state. collectLatest drops a pending submitData when
        // newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            unlockCardsFlow.collectLatest {
                binding.refresh.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }

    /**
     * Cached in the fragment's scope, so a new view collects the same pages.
     */
    private val unlockCardsFlow by lazy {
        // Pages hold 10 cards, and the next page loads when the user is within one item of the
        // end. With placeholders off, the item count equals the number of cards loaded.
        val pagingConfig = PagingConfig(pageSize = 10, initialLoadSize = 10, prefetchDistance = 1, enablePlaceholders = false)
        Pager(pagingConfig) {
            // Paging calls this factory again on each refresh, because a paging source cannot be
            // reused after it is invalidated.
            CardPagingSource()
        }.flow.cachedIn(lifecycleScope)
    }

    class UnlockCardsAdapter(private val fragment: UnlockCardsFragment2, diffCallback: UnlockCardDiffCallback) :
        FooterPagingAdapter<Moment.MomentCard, RecyclerView.ViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CardViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates CardViewHolder.
            with(holder as CardViewHolder) {
                val card = getItem(position)
                // With placeholders disabled, a card should not be null. A null card would leave
                // the row unbound.
                card?.apply card@{
                    binding.apply {
                        name.text = this@card.name
                        cardNum.text = this@card.cardNum.toString()
                        DollyUtils.loadImage(image, this@card.imgUrl, R.drawable.holder_image, NoOpBlockAction)
                        root.setOnClickListener(ClickListenerAdapter(OpenChatCardAction(fragment, this@card)))
                    }
                }
            }
        }

    }

    class CardViewHolder private constructor(val binding: ItemUnlockCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The row is inflated with its parent's layout params but not attached, because
         * RecyclerView attaches it.
         */
        constructor(parent: ViewGroup) : this(ItemUnlockCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    }

    inner class CardPagingSource : BasePagingSource<Moment.MomentCard>() {
        override suspend fun fetchPage(page: Int, pageSize: Int): List<Moment.MomentCard> {
            // A missing data field becomes an empty list, so an empty response yields a page with
            // no cards.
            return MomentApiClient.api.getMyRoleCards(mapOf("page" to page, "size" to pageSize)).data ?: listOf()
        }
    }

}
