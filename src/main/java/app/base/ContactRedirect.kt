/*
 * Callback that first resets the activity's isPrompting flag. Outside the sign-in screens, it
 * restarts the task at SignInActivity with a contact flag. On a sign-in screen, it opens the
 * contact page in LinkActivity, taking the URL from the cached value or else from the system
 * parameters.
 */
package app.base

import android.content.Intent
import androidx.core.os.bundleOf
import app.store.AppStore
import com.dalvinor.dolly.ui.activity.EmailSignInActivity
import com.dalvinor.dolly.ui.activity.LinkActivity
import com.dalvinor.dolly.ui.activity.SignInActivity
import com.dolly.ai.R
import network.SharedState

class ContactRedirect(val activity: BaseActivity<*>) : () -> Unit {
    override fun invoke() {
        activity.isPrompting.set(false)
        if (activity !is SignInActivity && activity !is EmailSignInActivity) {
            val intent = Intent(activity, SignInActivity::class.java)
            // CLEAR_TASK together with NEW_TASK clears the current task, so sign-in becomes its
            // only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundleOf("contact" to true))
            activity.startActivity(intent)
        } else {
            // Prefer the cached contact URL, fall back to the system parameters.
            var contactUrl: String? = SharedState.cachedValue
            if (contactUrl.isNullOrEmpty()) {
                contactUrl = AppStore.systemParams?.contactUsUrl
            }
            // When both sources give null, nothing is launched.
            contactUrl?.let {
                val title = activity.getString(R.string.contact_us)
                val intent = Intent(activity, LinkActivity::class.java)
                intent.putExtras(bundleOf("title" to title, "url" to it))
                activity.startActivity(intent)
            }
        }
    }
}
