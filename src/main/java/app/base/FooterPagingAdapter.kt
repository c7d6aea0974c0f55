/*
 * Pairs a paging list adapter with a one-row footer that shows a loading animation while more
 * items are appended and a no-more text once paging has ended. withLoadFooter feeds the footer the
 * list's append load state and joins both adapters in a ConcatAdapter with shared view types. When
 * attached, the footer spans every column of a grid or staggered grid. The end text appears only
 * when the RecyclerView's adapter holds more than six items.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalvinor.dolly.databinding.PagingLoadingFooterBinding

abstract class FooterPagingAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, VH>(diffCallback) {

    /**
     * Optional item click callback with the item and its position; null until assigned.
     */
    var onItemClick: ((data: T, position: Int) -> Unit)? = null

    fun withLoadFooter(): ConcatAdapter {
        val footerAdapter = LoadStateFooterAdapter(true)
        // Each call registers another listener and builds a new footer, so call this once per
        // list.
        addLoadStateListener { loadStates ->
            footerAdapter.loadState = loadStates.append
        }
        // Shared view types keep VIEW_TYPE_FOOTER unchanged at the ConcatAdapter level, which the
        // span lookup compares against; item view types must therefore not equal it.
        return ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            this,
            footerAdapter
        )
    }

    class LoadStateFooterAdapter(private val spanLookupEnabled: Boolean) :
        LoadStateAdapter<LoadStateFooterAdapter.FooterViewHolder>() {

        /**
         * Set on attach; while null the item count reads as 0, so the end text stays hidden.
         */
        private var mRecyclerView: RecyclerView? = null

        /**
         * Error states are never shown. With end reached, 7 items show the row, but 6 hide it.
         */
        override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
            return loadState is LoadState.Loading ||
                    (loadState is LoadState.NotLoading && loadState.endOfPaginationReached && (mRecyclerView?.adapter?.itemCount
                        ?: 0) > 6)
        }

        override fun getStateViewType(loadState: LoadState): Int {
            return VIEW_TYPE_FOOTER
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            mRecyclerView = recyclerView
            if (!spanLookupEnabled) return
            val concatAdapter = recyclerView.adapter ?: return
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                // The previous lookup is kept for item rows; with spanCount 3 the footer gets 3
                // spans.
                val defaultSpanSizeLookup = layoutManager.spanSizeLookup
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (concatAdapter.getItemViewType(position) == VIEW_TYPE_FOOTER) {
                            layoutManager.spanCount
                        } else {
                            defaultSpanSizeLookup.getSpanSize(position)
                        }
                    }
                }
            }
        }

        /**
         * The text uses the same rule as displayLoadStateAsItem, so a shown NotLoading row has
         * visible text.
         */
        override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
            holder.binding.loadingAnimation.visibility =
                if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
            holder.binding.noMoreText.visibility =
                if (loadState is LoadState.NotLoading && loadState.endOfPaginationReached && (mRecyclerView?.adapter?.itemCount
                        ?: 0) > 6
                ) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = FooterViewHolder(parent)

        /**
         * Visibility is recomputed from the current loadState on every reattach, reflecting the
         * item count at that moment.
         */
        override fun onViewAttachedToWindow(holder: FooterViewHolder) {
            super.onViewAttachedToWindow(holder)
            holder.binding.loadingAnimation.visibility =
                if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
            holder.binding.noMoreText.visibility =
                if (loadState is LoadState.NotLoading && loadState.endOfPaginationReached && (mRecyclerView?.adapter?.itemCount
                        ?: 0) > 6
                ) View.VISIBLE else View.GONE
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                true
        }

        class FooterViewHolder private constructor(val binding: PagingLoadingFooterBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Inflated without attaching to the parent; RecyclerView adds the view itself.
             */
            constructor(parent: ViewGroup) : this(
                PagingLoadingFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

    }

    companion object {
        private const val VIEW_TYPE_FOOTER = 0xCFE5
    }

}
