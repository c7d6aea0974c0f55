/*
 * Shows a paged list of moment cards for one bot, with remove, report and preview handlers on each
 * card. A fragment-scoped MomentsViewModel supplies the paging flow that MomentAdapter consumes.
 * An activity-scoped DetailViewModel supplies the botId, which is used to filter repository events
 * and as the extra passed to the characters screen from the empty state. The state layout reads
 * the adapter's load state to switch between list, empty and error views.
 */
package ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.FooterPagingAdapter
import app.sharing.AppRepository
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.model.MomentEvent
import app.ext.click
import app.viewmodel.DetailViewModel
import app.viewmodel.MomentsViewModel
import com.dalvinor.dolly.databinding.FragmentRoleMomentsBinding
import com.dalvinor.dolly.ui.activity.CharactersActivity
import dialog2.showCommonDialog
import com.dalvinor.dolly.databinding.ItemRoleMomentBinding
import com.dalvinor.dolly.model.Moment.MomentCard
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RoleMomentFragment : BaseFragment<FragmentRoleMomentsBinding>() {
    /**
     * The Lazy is held without `by`, so callers read `.value`; because it is activity-scoped,
     * every fragment of the host activity gets the same DetailViewModel instance.
     */
    val momentsViewModel = activityViewModels<DetailViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(DetailViewModel::class, UidViewModelInitializer(this@RoleMomentFragment))
        }.build()
    }
    /**
     * This one is fragment-scoped, so its paging state is cleared with this fragment rather than
     * with the activity.
     */
    val roleViewModel = viewModels<MomentsViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(MomentsViewModel::class, ViewModelFactoryInitializer(this@RoleMomentFragment))
        }.build()
    }
    /**
     * MomentAdapter is an inner class and needs this fragment instance, so it is built lazily on
     * first use in initViews.
     */
    val adapter by lazy { MomentAdapter() }

    override fun initViews(savedInstanceState: Bundle?) {
        // The RecyclerView gets the wrapper returned by withLoadFooter, while submitData and
        // refresh are still called on the inner adapter.
        binding.cards.adapter = adapter.withLoadFooter()
        binding.stateLayout.setLoadState(adapter)
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.moment_empty)
            emptyIcon = R.drawable.moment_empty
            showEmptyButton = true
            emptyButtonText = getString(R.string.get_it_now)
            buttonColor = "#FF2B2F61"
            emptyClick = {
                startActivity(Intent(requireContext(), CharactersActivity::class.java).putExtras(bundleOf("uid" to momentsViewModel.value.botId)))
            }
            errorClick = RefreshAction(this@RoleMomentFragment)
        }
        // collectLatest cancels a pending submitData when newer PagingData arrives, and the
        // view-lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            roleViewModel.value.pagingFlow.value.collectLatest { paging ->
                adapter.submitData(paging)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Reload the list when an event concerns the bot shown here
            AppRepository.observe<MomentEvent>().collectLatest { event ->
                if (event.botId == momentsViewModel.value.botId) {
                    adapter.refresh()
                }
            }
        }
        adapter.addOnPagesUpdatedListener { }
    }

    /**
     * It is inner so that bind-time handlers can call requireActivity and getString and can
     * receive this fragment.
     */
    inner class MomentAdapter :
        FooterPagingAdapter<MomentCard, MomentAdapter.MomentViewHolder>(object :
            DiffUtil.ItemCallback<MomentCard>() {
            override fun areItemsTheSame(
                oldItem: MomentCard,
                newItem: MomentCard
            ): Boolean {
                // Rows are matched by cardId, so a card whose fields change but keep the same id
                // is rebound in place rather than removed and reinserted.
                return oldItem.cardId == newItem.cardId
            }

            override fun areContentsTheSame(
                oldItem: MomentCard,
                newItem: MomentCard
            ): Boolean {
                // This relies on MomentCard's equals; any inequality it reports causes that row to
                // be rebound.
                return oldItem == newItem
            }
        }) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): MomentViewHolder = MomentViewHolder(parent)

        override fun onBindViewHolder(holder: MomentViewHolder, position: Int) {
            // When getItem returns null, the holder keeps whatever its views showed before.
            getItem(position)?.let { momentCard ->
                with(holder.binding) {
                    image.loadImage(momentCard.imgUrl, R.drawable.holder_image, NoOpBlockAction)
                    remove.click {
                        // Removal is first confirmed in a dialog, and the card is handed to the
                        // handler set as onNegative.
                        requireActivity().showCommonDialog {
                            subtitle = getString(R.string.confirm_remove_moment)
                            onNegative = MomentCardLauncher(this@RoleMomentFragment, momentCard)
                        }
                    }
                    report.click(ReportLauncher(this@RoleMomentFragment, momentCard))
                    // The preview handler receives the position as it was at bind time, not the
                    // card itself.
                    image.click(OpenCardPreviewClick(this@RoleMomentFragment, position))
                }
            }
        }

        inner class MomentViewHolder(val binding: ItemRoleMomentBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * attachToRoot is false because RecyclerView attaches item views itself.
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
}
