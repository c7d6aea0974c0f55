/*
 * Packs four different confirm actions into one callable chosen by kind, and each branch casts
 * target to the host it expects. Kind 0 downloads role history under a loading indicator, 1 signs
 * out, 2 runs the group back-click coroutine, and any other kind dismisses a recharge dialog.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.chat.CustomerManager
import app.store.AppStore
import app.group.generate.backClickCoroutine
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dalvinor.dolly.ui.activity.SignInActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.google.firebase.messaging.FirebaseMessaging
import dialog2.RechargeActivityDialog
import kotlinx.coroutines.launch

class RelationSaveLambda(
    private val kind: Int,
    private val target: Any
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when target does not match kind, so callers
                // must pair them correctly.
                val host = target as CharactersActivity
                host.apply {
                    val type = roleInfo.type
                    val id = isRoleMode()
                    lifecycleScope.launchLoading {
                        downloadHistoryCoroutine(type, id)
                    }
                }
            }

            1 -> {
                val host = target as SettingsActivity
                val customer = CustomerManager.getCustomer()
                // Each of the customer's FCM topics is unsubscribed before the stored customer is
                // cleared. A null customer or tag list skips this step.
                customer?.fcmTag?.forEach { tag ->
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(tag)
                }
                AppStore.customer = null
                val intent = Intent(host, SignInActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the existing back stack, so sign-in
                // becomes the only screen left.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                host.startActivity(intent)
            }

            2 -> {
                val host = target as StartGroupActivity
                host.apply {
                    lifecycleScope.launch { backClickCoroutine(this@apply) }
                }
            }

            else -> {
                val host = target as RechargeActivityDialog
                host.dismiss()
            }
        }
    }
}
