/*
 * Shows the moment messages passed in the arguments, scrolled to the newest, with a gem price and
 * four actions: back dismisses, report opens ReportActivity for viewModel.botId, edit emits
 * SelectMoment on refreshEvents, and confirm passes the same items to viewModel.startGenerate.
 */
package ui.fragment

import app.ui.adapter.MessageAdapter
import android.content.Intent
import android.os.Bundle
import app.model.BaseMessage
import androidx.core.os.bundleOf
import app.ext.onClick
import com.dalvinor.dolly.databinding.FragmentMomentReadyBinding
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dolly.ai.R
import app.model.MomentAction
import app.store.AppStore

class MomentReadyFragment : TransitionFragment<FragmentMomentReadyBinding>() {
    private val momentItems: List<BaseMessage> by lazy {
        // Missing arguments or a missing key both give an empty list.
        arguments?.getParcelableArrayList<BaseMessage>("moment_item") ?: emptyList()
    }

    private val adapter: MessageAdapter by lazy { MessageAdapter(viewModel, false) }

    override fun initViews(savedInstanceState: Bundle?) {

        binding.recyclerView.adapter = adapter

        adapter.items.addAll(momentItems)
        adapter.notifyDataSetChanged()
        // Posted so the scroll runs after the RecyclerView has laid out the items just added.
        binding.recyclerView.post {
            binding.recyclerView.scrollToPosition(momentItems.size - 1)
        }
        binding.back.onClick { dismissFragment() }
        binding.report.onClick {
            startActivity(Intent(context, ReportActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "id" to viewModel.botId
                    )
                )
            })
        }
        // Shows twice momentCost, or 0 without system params; a cost of 5 gives "(10 " plus the
        // gems string and ")".
        binding.generatePrice.text = "(${(AppStore.systemParams?.momentCost ?: 0) * 2} ${getString(R.string.gems)})"
        binding.edit.onClick {
            viewModel.refreshEvents.tryEmit(MomentAction.SelectMoment)
        }
        binding.confirmLayout.onClick {
            viewModel.startGenerate(momentItems)
        }
    }
}
