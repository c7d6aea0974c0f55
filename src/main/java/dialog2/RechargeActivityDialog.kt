package dialog2

import app.base.BaseDialogFragment
import app.chat.RechargeActivityManager
import app.dolly.util.DollyUtils
import app.store.AppStore
import app.ext.bindClick
import app.ui.callbacks.DialogAndClickHandler
import app.ui.callbacks.UiActionHandler
import com.dalvinor.dolly.databinding.RechargeActivityDialogBinding

/**
 * Closes itself when no recharge activity is enabled, otherwise plays the activity animation until
 * tapped.
 */
class RechargeActivityDialog : BaseDialogFragment<RechargeActivityDialogBinding>() {

    override fun initViews() {
        setCancelable(false)

        val currentDate = DollyUtils.currentDate()

        // Today's date is recorded before the enabled check, so even a dialog that closes at once
        // counts as shown today.
        AppStore.showedActivityDate = currentDate

        // Nothing to show: close right away
        if (!RechargeActivityManager.isReady()) {
            // runCatching is inline, so this return exits initViews; a failing dismiss is
            // swallowed and setup continues below.
            runCatching {
                dismissAllowingStateLoss()
                return
            }
        }

        val file = RechargeActivityManager.getAnimationFile()
        if (file != null) {
            val lottie = binding.lottieAnimation

            RechargeActivityManager.loadAnimationFile(lottie, file) {
                dialog?.dismiss()
            }
        } else {
            dismiss()
        }

        binding.closeImage.bindClick {
            DialogAndClickHandler(this, 9)(it)
        }
        binding.lottieAnimation.bindClick {
            UiActionHandler(this, 8)(it)
        }
    }
}
