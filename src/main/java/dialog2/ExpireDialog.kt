/*
 * Shows an expiry prompt that can't be cancelled, and its confirm button either closes it or
 * restarts at SignInActivity in a fresh task.
 */
package dialog2

import android.content.Intent
import androidx.core.os.bundleOf
import app.base.BaseDialogFragment
import app.ext.onClick
import com.dalvinor.dolly.databinding.DialogExpireBinding
import com.dalvinor.dolly.ui.activity.EmailSignInActivity
import com.dalvinor.dolly.ui.activity.SignInActivity

class ExpireDialog : BaseDialogFragment<DialogExpireBinding>() {

    override fun initViews() {
        isCancelable = false
        binding.confirm.onClick {
            // On a sign-in screen, dismissing is enough; elsewhere the clear-task and new-task
            // flags replace the whole back stack with SignInActivity.
            if (requireActivity() is SignInActivity || requireActivity() is EmailSignInActivity) {
                dismiss()
            } else {
                val intent = Intent(context, SignInActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
    }
}
