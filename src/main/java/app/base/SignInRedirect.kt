/*
 * Resets the activity's isPrompting flag. Unless the activity is already a sign-in screen, it then
 * restarts the app task at SignInActivity with an empty extras bundle.
 */
package app.base

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.EmailSignInActivity
import com.dalvinor.dolly.ui.activity.SignInActivity

class SignInRedirect(val activity: BaseActivity<*>) : () -> Unit {
    override fun invoke() {
        activity.isPrompting.set(false)
        if (activity !is SignInActivity && activity !is EmailSignInActivity) {
            val intent = Intent(activity, SignInActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundleOf())
            activity.startActivity(intent)
        }
    }
}
