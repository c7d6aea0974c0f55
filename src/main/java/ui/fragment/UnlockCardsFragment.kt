/*
 * Shows a paged, refreshable list of moment cards, each with an image plus remove, report and
 * preview actions. The MomentsViewModel is built by a factory that is given this fragment. While
 * the view is resumed, the fragment collects the model's pagingFlow and hands each PagingData to
 * MomentCardAdapter. The adapter's load state drives the empty and error views, and both
 * swipe-to-refresh and the error click call adapter.refresh().
 */
package ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.FooterPagingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.click.ClickListenerAdapter
import app.viewmodel.MomentsViewModel
import com.dalvinor.dolly.databinding.FragmentUnlockCardsBinding
import com.dalvinor.dolly.databinding.ItemRoleMomentBinding
import com.dalvinor.dolly.model.Moment
import com.dalvinor.dolly.widget.LoadingStateLayout
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest

class UnlockCardsFragment :
    BaseFragment<FragmentUnlockCardsBinding>() {

    /**
     * The factory runs UidArgInitializer with this fragment, so the model is created from the
     * fragment's own state the first time it is accessed.
     */
    val viewModel: MomentsViewModel by viewModels(factoryProducer = {
        viewModelFactory {
            initializer(UidArgInitializer(this@UnlockCardsFragment))
        }
    })

    /**
     * Created with the fragment rather than the view, so the same adapter and its loaded pages are
     * reattached each time initViews runs.
     */
    private val adapter = MomentCardAdapter(MomentCardDiffCallback())

    override fun initViews(savedInstanceState: Bundle?) {
        // Binding the state layout before collection starts lets it reflect the very first load.
        binding.stateLayout.setLoadState(adapter)
        // Stops the spinner once a refresh has actually produced pages, not merely when it was
        // requested.
        adapter.addOnPagesUpdatedListener {
            binding.refresh.isRefreshing = false
        }
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.empty_unlock_card)
            emptyButtonText = getString(R.string.get_it_now)
            emptyClick = OpenMainFromMomentCardsAction(this@UnlockCardsFragment)
            errorClick = { adapter.refresh() }
        }
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener { adapter.refresh() }
        binding.list.clipToPadding = false
        // The list receives the wrapped adapter from withLoadFooter, not the bare one.
        binding.list.adapter = adapter.withLoadFooter()

        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed and
        // suspended while it is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The flow is read once at launch. collectLatest abandons an unfinished submitData
            // when newer PagingData arrives.
            viewModel.pagingFlow.value.collectLatest {
                binding.refresh.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }

    private class MomentViewHolder(val binding: ItemRoleMomentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ItemRoleMomentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class MomentCardAdapter(diffCallback: MomentCardDiffCallback) :
        FooterPagingAdapter<Moment.MomentCard, RecyclerView.ViewHolder>(diffCallback) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast relies on onCreateViewHolder only ever creating MomentViewHolder.
            val viewHolder = holder as MomentViewHolder
            val item = getItem(position)
            // Paging returns null for placeholders; such positions are left unbound.
            if (item != null) {

                viewHolder.binding.image.loadImage(item.imgUrl, R.drawable.holder_image, NoOpBlockAction)

                viewHolder.binding.remove.setOnClickListener(
                    ClickListenerAdapter(MomentCardClickHandler(this@UnlockCardsFragment, item))
                )
                viewHolder.binding.report.setOnClickListener(
                    ClickListenerAdapter(
                        MomentReportListener(
                            this@UnlockCardsFragment,
                            item
                        )
                    )
                )
                // The preview gets the adapter and the click-time position rather than the item.
                viewHolder.binding.image.setOnClickListener(
                    ClickListenerAdapter { v ->
                        val current = viewHolder.bindingAdapterPosition
                        // NO_POSITION means the holder was removed or is awaiting layout, so the
                        // click is dropped.
                        if (current != RecyclerView.NO_POSITION) {
                            CardPreviewLauncher(
                                this@MomentCardAdapter,
                                this@UnlockCardsFragment,
                                current
                            )(v)
                        }
                    }
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MomentViewHolder(parent)
        }
    }

    class MomentCardDiffCallback : DiffUtil.ItemCallback<Moment.MomentCard>() {
        override fun areItemsTheSame(
            oldItem: Moment.MomentCard,
            newItem: Moment.MomentCard
        ): Boolean {
            // Matching on cardId means a card with changed fields is updated in place rather than
            // removed and reinserted.
            return oldItem.cardId == newItem.cardId
        }

        override fun areContentsTheSame(
            oldItem: Moment.MomentCard,
            newItem: Moment.MomentCard
        ): Boolean {
            // Relies on MomentCard's equals to decide whether the row must be rebound.
            return oldItem == newItem
        }
    }
}
