/*
 * Bottom-sheet store dialog that lists products, shows the customer's point balance and offers a
 * rewarded ad. Picking a product runs rechargeCoroutine under launchLoading. The ad row is shown
 * only when an ad unit id exists for the buy dialog, and a tap runs RechargeRewardCoroutine only
 * while canShowBuyDialog allows it. Every customer update rewrites the balance text and recomputes
 * the ad counter.
 */
package dialog2

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ads.AdFreeHelper
import app.ads.AdType
import app.base.BaseDialogFragment
import app.base.launchLoading
import app.base.showMessage
import app.chat.CustomerManager
import app.chat.observeCustomer
import app.ui.adapter.ProductDialogDelegate
import app.ext.bindClick
import com.dalvinor.dolly.databinding.DialogRechargeBinding
import com.dalvinor.dolly.ui.activity.OrderFeedbackActivity
import com.dolly.ai.R
import kotlinx.coroutines.launch

class RechargeDialog : BaseDialogFragment<DialogRechargeBinding>() {

    val adapter by lazy {
        ProductDialogDelegate()
    }

    override val isBottomSheet: Boolean
        get() = true

    override fun initViews() {
        observeCustomer {
            binding.balance.text = it.point.toString()
        }

        setCancelable(true)
        binding.list.adapter = adapter
        // Loads the product data under a loading state as soon as the views are set up.
        lifecycleScope.launchLoading { rechargeInitData() }
        adapter.itemListener = { item, _ ->
            lifecycleScope.launchLoading { rechargeCoroutine(this@RechargeDialog, item) }
        }
        binding.balance.bindClick {
            CustomerManager.refreshUser()
        }

        binding.report.bindClick {
            val intent = Intent(context, OrderFeedbackActivity::class.java).apply {
                putExtras(bundleOf())
            }

            startActivity(intent)
        }

        // A null or empty ad unit id counts as length 0, which leaves the ad layout's visibility
        // as inflated and skips this first refreshAdState call.
        if ((AdFreeHelper.getAdUnitId(AdType.BUY_DIALOG)?.length ?: 0) > 0) {
            binding.adLayout.visibility = View.VISIBLE

            refreshAdState()
        }

        binding.adLayout.bindClick {
            // Past the limit the tap shows the ad_limit message instead of starting the reward
            // flow.
            if (!AdFreeHelper.canShowBuyDialog) {
                showMessage(getString(R.string.ad_limit))
            } else {
                lifecycleScope.launch { with(RechargeRewardCoroutine(this@RechargeDialog)) { run() } }
            }
        }

        binding.balance.bindClick {
            lifecycleScope.launchLoading { rechargeInit() }
        }

        observeCustomer {
            refreshAdState()
        }

        binding.rechargeAnimation.bindClick {
            // RechargeDialog: show the recharge activity dialog
            val dialog = this
            // The activity's fragment manager is used, so the activity dialog is not a child of
            // this dialog.
            RechargeActivityDialog().showSafely(dialog.requireActivity().getSupportFragmentManager())
        }

    }

    /**
     * Writes the counter as "(shown/max)", for example "(2/5)" after two shows with a maximum of
     * 5; with no customer the maximum reads 0. When the limit blocks further shows, the counter
     * turns grey and the get button and ad icon switch to their limited style.
     */
    fun refreshAdState() {
        val maxNum = CustomerManager.getCustomer()?.adNormalMaxNum ?: 0
        binding.adNum.text = "(${AdFreeHelper.dialogShowCount}/$maxNum)"
        if (!AdFreeHelper.canShowBuyDialog) {
            binding.adNum.setTextColor(Color.parseColor("#9E9E9E"))
            binding.get.helper.h(Color.parseColor("#A9ABC8"))
            binding.get.setTextColor(Color.parseColor("#464A7C"))
            binding.icAd.setImageResource(R.drawable.ic_ad_enable)
        }
    }
}
