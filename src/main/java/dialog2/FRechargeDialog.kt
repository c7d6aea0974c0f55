/*
 * Shows a one-off recharge offer for the product held in the activity-shared character view
 * model's chat state, and runs its purchase. initViews reads that product, fills the point count
 * and price, and wires the close and buy buttons. A successful purchase clears the product and
 * first-pay flag on the shared state, then re-emits that state before dismissing.
 */
package dialog2

import android.icu.text.DecimalFormat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseDialogFragment
import app.base.launchLoading
import app.base.showMessage
import app.chat.CustomerManager
import app.ext.setSingleClickListener
import app.payment.PaymentService
import app.pay.RechargeRequest
import app.viewmodel.CharacterViewModel
import com.dalvinor.dolly.databinding.DialogFrechargeBinding
import com.dolly.ai.R

class FRechargeDialog : BaseDialogFragment<DialogFrechargeBinding>() {

    /**
     * Scoped to the activity, so this dialog shares state with the screen that opened it; the
     * factory runs only when the activity has no instance yet, with uid defaulting to 0 and
     * isGroup to false.
     */
    private val viewModel by activityViewModels<CharacterViewModel>(
        factoryProducer = {
            viewModelFactory {
                initializer {
                    CharacterViewModel(
                        arguments?.getInt("uid") ?: 0,
                        arguments?.getBoolean("isGroup", false) ?: false
                    )
                }
            }
        }
    )

    override fun initViews() {
        val product = viewModel.chatState.product
        // With no pending product there is nothing to offer, so the dialog closes before any view
        // is bound.
        if (product == null) {
            dismiss()
            return
        }
        binding.getNum.text = "*${product.point}"
        // The pattern drops trailing zeros and keeps at most two decimals, e.g. 4.5 shows as
        // "$4.5" and 4.999 as "$5".
        binding.price.text = "$" + DecimalFormat("0.##").format(product.price)
        binding.close.setSingleClickListener {
            dismissAllowingStateLoss()
        }
        binding.buy.setSingleClickListener {
            lifecycleScope.launchLoading {
                // With no logged-in customer the coroutine returns before purchase is called and
                // shows no message.
                if (PaymentService.purchase(
                        requireActivity(),
                        product.appleId,
                        RechargeRequest(
                            CustomerManager.getCustomer()?.id?.toString() ?: return@launchLoading,
                            product.price.toFloat()
                        ),
                        null
                    )
                ) {
                    // The same chatState object is changed in place and then pushed through
                    // stateFlow so collectors see the cleared product.
                    val state = viewModel.chatState.apply {
                        firstPay = false
                        this.product = null
                    }
                    viewModel.stateFlow.tryEmit(state)
                    dismissAllowingStateLoss()
                } else {
                    showMessage(getString(R.string.get_first_fail))
                }
            }
        }
    }
}
