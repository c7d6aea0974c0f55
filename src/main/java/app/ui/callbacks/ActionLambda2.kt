/*
 * Dispatches one of several click or result actions chosen by kind, casting receiver and extra to
 * the types that branch expects. Kinds 2 and 3 open the search screen with a name, 1 forwards a
 * preview step, 0 closes a popup and opens the report screen, and every other kind handles an
 * activity result.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.request.RequestCodes
import app.result.ResultHolder
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.FindActivity
import com.dalvinor.dolly.ui.activity.GeneratePreviewActivity
import com.dalvinor.dolly.ui.activity.GroupRoleActivity
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dalvinor.dolly.widget.ScenarioPreviewLayout

class ActionLambda2(
    val kind: Int,
    val receiver: Any,
    val extra: Any
) : Function1<Any?, Unit> {
    /**
     * Only the fallback branch reads p1; a receiver or extra whose type doesn't match what its
     * branch expects makes the cast throw ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val self = receiver as GroupRoleActivity
                self.startActivity(Intent(self, FindActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses a FindActivity already in the task,
                    // clearing screens above it and delivering this intent to it instead of
                    // stacking a new copy.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtras(bundleOf("search_name" to extra as String))
                })
            }
            1 -> {
                val step = (extra as ScenarioPreviewLayout).step
                (receiver as GeneratePreviewActivity).onStepAction(3, step)
            }
            0 -> {
                (receiver as PopupWindow).dismiss()
                val activity = extra as CharactersActivity
                activity.startActivity(Intent(activity, ReportActivity::class.java).apply {
                    putExtras(bundleOf("id" to activity.viewModel().botId))
                })
            }
            3 -> {
                val self = receiver as RoleActivity
                self.startActivity(Intent(self, FindActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtras(bundleOf("search_name" to extra as String))
                })
            }
            else -> {
                // p1 must be an ActivityResult here; a non-OK code closes the extra activity,
                // while OK hands the result to the holder's callback manager.
                val result = p1 as ActivityResult
                if (result.resultCode != Activity.RESULT_OK) {
                    (extra as FragmentActivity).finish()
                } else {
                    (receiver as ResultHolder).callbackManager()
                        .onActivityResult(RequestCodes.toRequestCode(1), result.resultCode, result.data)
                }
            }
        }
    }
}
