/*
 * Shows the fragment's moment cards as a paged list with pull-to-refresh. The view model is built
 * by a factory whose initializer receives this fragment. Once the view is resumed, the view
 * model's paging stream feeds the adapter. Empty states, error states and swipe refresh are
 * handled by separate action classes. Each card row binds its buttons to click handlers that
 * receive the fragment and that row's card.
 */
package ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.FooterPagingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.ext.bind
import app.viewmodel.MomentsViewModel
import com.dalvinor.dolly.databinding.FragmentUnlockCardsBinding
import com.dalvinor.dolly.databinding.ItemRoleMomentBinding
import com.dalvinor.dolly.model.Moment
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest

class ChatMomentCardsFragment : BaseFragment<FragmentUnlockCardsBinding>() {

    /**
     * Created lazily on first access, through a factory whose only initializer is given this
     * fragment.
     */
    val viewModel by viewModels<MomentsViewModel> {
        viewModelFactory {
            addInitializer(MomentsViewModel::class, UidArgumentInitializer(this@ChatMomentCardsFragment))
        }
    }
    /**
     * There is one adapter per fragment instance: initViews hands it to the state layout and wraps
     * it for the list, and submitData feeds this same instance.
     */
    val adapter = MomentCardAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.stateLayout.setLoadState(adapter)
        // Stops the refresh spinner once new pages are shown, which covers refreshes started by
        // the swipe gesture or by the error button.
        adapter.addOnPagesUpdatedListener {
            binding.refresh.isRefreshing = false
        }
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.moment_empty)
            emptyButtonText = getString(R.string.get_it_now)
            emptyClick = OpenMomentCharacterAction(this@ChatMomentCardsFragment)
            errorClick = ChatMomentCardsRefreshAction(this@ChatMomentCardsFragment)
        }
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener(ChatMomentCardsRefreshAction(this)::invoke)
        // Lets rows draw into the list's padding area instead of being clipped at it.
        binding.list.clipToPadding = false
        // The list displays the footer-wrapped adapter, while data is still submitted to the inner
        // adapter.
        binding.list.adapter = adapter.withLoadFooter()

        // Collection runs only while the fragment is resumed and is suspended otherwise; it is
        // scoped to the view, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // pagingFlow.value is read once here, so the collector keeps the flow it found at
            // launch; collectLatest cancels an unfinished submitData when a newer PagingData
            // arrives.
            viewModel.pagingFlow.value.collectLatest {
                binding.refresh.isRefreshing = false
                adapter.submitData(it)
            }
        }
    }

    inner class MomentCardAdapter :
        FooterPagingAdapter<Moment.MomentCard, RecyclerView.ViewHolder>(MomentCardDiffCallback()) {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates MomentCardViewHolder.
            with(holder as MomentCardViewHolder) {
                // A null item, such as a placeholder, returns without binding this row.
                val momentCard = getItem(position) ?: return
                binding.image.loadImage(momentCard.imgUrl, R.drawable.holder_image, NoOpBlockAction)
                // Reset on each bind because view holders are recycled between cards.
                binding.flip.visibility = View.VISIBLE
                binding.remove.bind(MomentCardClick(this@ChatMomentCardsFragment, momentCard))
                binding.report.bind(MomentReportClick(this@ChatMomentCardsFragment, momentCard))
                binding.flip.bind(MomentCardPreviewHandler(this@ChatMomentCardsFragment, momentCard))
                // The preview gets the click-time position, as rows shift when a card is removed.
                binding.image.bind { v ->
                    val current = bindingAdapterPosition
                    // NO_POSITION means the row was removed or is not yet laid out, so the click
                    // is dropped.
                    if (current != RecyclerView.NO_POSITION) {
                        OpenCardPreviewAction(this@MomentCardAdapter, this@ChatMomentCardsFragment, current)(v)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MomentCardViewHolder(parent)
        }
    }

    class MomentCardDiffCallback : DiffUtil.ItemCallback<Moment.MomentCard>() {
        override fun areItemsTheSame(
            oldItem: Moment.MomentCard,
            newItem: Moment.MomentCard
        ): Boolean {
            // Rows are matched by cardId, so a card whose other fields change keeps its row.
            return oldItem.cardId == newItem.cardId
        }

        override fun areContentsTheSame(
            oldItem: Moment.MomentCard,
            newItem: Moment.MomentCard
        ): Boolean {
            // Uses the model's equals; when it reports a change for the same cardId, the row is
            // rebound in place rather than removed and inserted.
            return oldItem == newItem
        }
    }

    class MomentCardViewHolder(val binding: ItemRoleMomentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the view itself.
         */
        constructor(parent: ViewGroup) : this(
            ItemRoleMomentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
