/*
 * Shows a bot's role cards in a grid with a loading footer and opens a card preview on click. The
 * ViewModel lives in the activity's store, so fragments in that activity share it, and it is built
 * from the uid argument when first created. Profile updates observed for the bot fill the list,
 * the empty view and the footer's no-more state. The footer's load-more callback asks the
 * ViewModel to fetch more cards unless a load is already under way.
 */
package ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.chat.CustomerManager
import app.model.PreviewCard
import app.ui.adapter.LoadingFooterAdapter
import app.ui.adapter.RoleCardAdapter
import app.util2.createLazy
import app.viewmodel.DetailLoadCards
import app.viewmodel.DetailViewModel
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.databinding.FragmentRoleCardsBinding
import com.dalvinor.dolly.databinding.PagingLoadingFooterBinding
import com.dalvinor.dolly.ui.activity.CardPreviewActivity
import kotlinx.coroutines.launch

class RoleCardsFragment : BaseFragment<FragmentRoleCardsBinding>() {

    val viewModel by createViewModelLazy(
        viewModelClass = DetailViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = {
            viewModelFactory {
                initializer<DetailViewModel> { DetailViewModel(requireArguments().getInt("uid")) }
            }
        }
    )
    val roleAdapter by createLazy { RoleCardAdapter() }
    /**
     * View types are not isolated, so the concat adapter reports each child's own view type, which
     * lets the span lookup below match the footer's.
     */
    private val concatAdapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build())
    /**
     * Inflated against binding.cards on first use, so it must not be touched before the binding
     * exists.
     */
    private val footerAdapter by createLazy { LoadingFooterAdapter(PagingLoadingFooterBinding.inflate(layoutInflater, binding.cards, false)) }

    override fun initViews(bundle: Bundle?) {
        concatAdapter.addAdapter(roleAdapter)
        concatAdapter.addAdapter(footerAdapter)
        binding.cards.adapter = concatAdapter
        // There are two guards. The first is the ViewModel's isLoading flag, which is set before
        // launching so repeated footer calls skip. The second is a running job stored in
        // ProfileManager.jobs under customerId:relation:botId; a null customer makes the key start
        // with null.
        footerAdapter.onLoadMore = {
            if (!viewModel.isLoading) {
                val cacheMap = ProfileManager.jobs
                val customer = CustomerManager.getCustomer()
                val job = cacheMap["${customer?.id}:relation:${viewModel.botId}"]
                // skip when a load for this bot is still running
                if (job?.isActive != true) {
                    viewModel.isLoading = true
                    viewModel.viewModelScope.launch { DetailLoadCards(viewModel).loadCards() }
                }
            }
        }
        (binding.cards.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // the footer spans both columns
            override fun getSpanSize(position: Int): Int {
                val viewType = binding.cards.adapter?.getItemViewType(position)
                // The footer is recognised by its view type equalling the hash code of its
                // binding; any other row takes one span.
                val type = footerAdapter.binding.hashCode()
                return if (viewType == type) 2 else 1
            }
        }

        ProfileManager.observe(scope = lifecycleScope, id = viewModel.botId) { profile ->
            viewModel.loadCount = profile.userId
            viewModel.botName = profile.userName
            footerAdapter.setLoading(false)
            // The empty view follows cardNum from the profile, not the size of the card list.
            binding.emptyLayout.isVisible = profile.cardNum == 0
            roleAdapter.submitList(profile.cards) {
                // Runs after the diff is committed, so itemCount is current. Example: 20 shown of
                // 35 keeps loading more, 35 of 35 shows that there is no more.
                footerAdapter.setNoMore(roleAdapter.itemCount >= profile.cardNum)
            }
        }
        roleAdapter.onCardClick = { card, position ->
            unlockRoleCard(card, position)
        }
        // Builds one PreviewCard per non-null item in the current list. It uses -- for blank
        // names, sets locked as the inverse of isUnlock and uses 0 for a missing intimacy or
        // point, then opens the preview at the clicked position.
        roleAdapter.onCheckClick = { card, position ->
            val cards = ArrayList<PreviewCard>()
            roleAdapter.currentList.forEach {
                if (it != null) {
                    val previewCard = PreviewCard(
                        botId = viewModel.botId,
                        cardId = it.id,
                        name  = viewModel.botAvatar.ifEmpty { "--" },
                        url = it.cardUrl,
                        creator = viewModel.botName.ifEmpty { "--" },
                        gender = viewModel.loadState,
                        locked = !it.isUnlock,
                        intimacy = it.intimacyValue ?: 0,
                        point = it.point ?: 0
                    )

                    cards.add(previewCard)
                }
            }
            val intent = Intent(requireContext(), CardPreviewActivity::class.java)
            intent.putExtras(bundleOf("list" to cards, "position" to position, "isGroup" to false))
            startActivity(intent)
        }
    }
}
