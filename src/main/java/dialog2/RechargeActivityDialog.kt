/*
 * Records today's date as the day the recharge activity was shown, then plays the activity's
 * animation in a dialog that cannot be cancelled. The dialog closes when nothing is ready or no
 * animation file exists. Tapping the animation runs RechargeActivityJob under launchLoading;
 * tapping close opens a give-up dialog and dismisses this one.
 */
package dialog2

import app.base.BaseDialogFragment
import app.chat.RechargeActivityManager
import app.dolly.util.DollyUtils
import app.store.AppStore
import app.ext.bindClick
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.databinding.RechargeActivityDialogBinding

class RechargeActivityDialog : BaseDialogFragment<RechargeActivityDialogBinding>() {

    override fun initViews() {
        setCancelable(false)

        val currentDate = DollyUtils.currentDate()

        // The date is stored before the readiness check, so it is recorded even when the dialog
        // closes at once.
        AppStore.showedActivityDate = currentDate

        // Nothing to show: close right away
        if (!RechargeActivityManager.isReady()) {
            // runCatching is inline, so this return leaves initViews and skips the rest of the
            // setup; if the dismiss throws, the failure is swallowed and setup continues.
            runCatching {
                dismissAllowingStateLoss()
                return
            }
        }

        val file = RechargeActivityManager.getAnimationFile()
        if (file != null) {
            val lottie = binding.lottieAnimation

            // The callback given here dismisses the dialog; when it runs is decided inside
            // loadAnimationFile.
            RechargeActivityManager.loadAnimationFile(lottie, file) {
                dialog?.dismiss()
            }
        } else {
            dismiss()
        }

        binding.closeImage.bindClick {
            val dialog = GiveUpDialog()
            val parent = this
            val manager = parent.getParentFragmentManager()
            // The give-up dialog goes to this dialog's parent fragment manager, so it stays up
            // after this one is dismissed.
            dialog.showSafely(manager)
            parent.dismissAllowingStateLoss()
        }
        binding.lottieAnimation.bindClick {
            val t = this
            t.lifecycleScope.launchLoading { RechargeActivityJob(t) }
        }
    }
}
