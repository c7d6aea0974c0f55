/*
 * Lists the lifetime offers. On the get button, it reports a buy event, buys the lifetime product
 * through PaymentService, and on success refreshes the user and closes.
 */
package dialog2

import androidx.lifecycle.lifecycleScope
import app.api.BotApiClient
import app.base.BaseDialogFragment
import app.base.launchLoading
import app.base.showMessage
import app.chat.CustomerManager
import app.chat.LifeManager
import app.ui.adapter.LifetimeAdapter2
import app.payment.PaymentService
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.DialogLifeBinding
import com.dolly.ai.R
import app.pay.RechargeRequest

class LifeDialog : BaseDialogFragment<DialogLifeBinding>() {
    private val adapter by lazy { LifetimeAdapter2() }

    override fun initViews() {
        binding.list.adapter = adapter
        // A null lifetimes list is shown as an empty list.
        adapter.submitList2(app.chat.LifeManager.lifetimes ?: emptyList())

        binding.getText.setOnClickListener(ClickListenerAdapter {
            launchLoading(lifecycleScope) {
                // The report is sent before the price and customer checks, so it goes out even
                // when no purchase is attempted.
                BotApiClient.api.reportBuyVip(emptyMap())
                // A missing price or customer ends the block silently, with no message, and leaves
                // the dialog open.
                val product = LifeManager.lifePrice ?: return@launchLoading
                val activity = requireActivity()
                val customer = CustomerManager.getCustomer() ?: return@launchLoading
                val purchased = PaymentService.purchase(
                    activity = activity,
                    productId = product.vipProductId,
                    request = RechargeRequest(
                        customerId = customer.id.toString(),
                        price = product.price.toFloat(),
                    ),
                    reportReceipt = null,
                )
                // Only a failed purchase shows a message, and the dialog stays open so the user
                // can try again.
                if (!purchased) {
                    showMessage(getString(R.string.get_first_fail))
                    return@launchLoading
                }
                CustomerManager.refreshUser()
                // dismissAllowingStateLoss lets the close go through even if the activity's state
                // was saved while the purchase ran.
                dismissAllowingStateLoss()
            }
        })

        binding.closeImage.setOnClickListener(ClickListenerAdapter {
            dismiss()
        })
    }
}
