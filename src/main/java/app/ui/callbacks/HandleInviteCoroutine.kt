/*
 * Waits for the customer share data to initialise, then opens the invite screen if an invite code
 * exists or shows a failure toast otherwise.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import app.chat.CustomerManager
import com.dalvinor.dolly.ui.activity.InviteActivity
import com.dalvinor.dolly.ui.activity.TasksActivity
import com.dolly.ai.R

class HandleInviteCoroutine(val activity: TasksActivity) {
    suspend operator fun invoke() {
        // A null join job, null share data or null code all fall back to an empty string, which
        // takes the failure branch.
        val inviteCode = CustomerManager.apply { initShareData()?.join() }.shareData?.inviteCode ?: ""
        if (inviteCode.isEmpty()) {
            activity.showToast(activity.getString(R.string.invite_code_failure))
        } else {
            val intent = Intent(activity, InviteActivity::class.java)
            val bundle = bundleOf()
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
