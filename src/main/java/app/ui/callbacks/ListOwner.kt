/*
 * Two-argument click callback whose branch is fixed by kind at construction: kind 1 applies a
 * clicked generated model to a GenerateActivity and refreshes its style-variation list, while
 * every other kind, including 0, hands the second argument and host, cast to a list, to
 * SettingsUtils.execute.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.model.GeneratedModel
import com.dalvinor.dolly.model.Task
import com.dalvinor.dolly.ui.activity.InviteActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.ui.activity.TasksActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import common.SettingsUtils
import dialog2.DailyBonusDialog
import dialog2.RateDialog
import dialog2.RechargeDialog
import dialog2.ReferralDialog
import kotlin.jvm.internal.Lambda
import app.chat.CustomerManager
import app.dolly.util.DollyUtils.shareText
import kotlinx.coroutines.launch

// kind 0: task item click, kind 1: generated model click, otherwise: list action
class ListOwner(val host: Any, val kind: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            1 -> {
                // These casts throw ClassCastException if first or host does not match kind, since
                // nothing checks their types first.
                val selectedModel = first as GeneratedModel
                val activity = host as GenerateActivity
                activity.viewModel.selectedModel = selectedModel.content
                val adapter = activity.subModelAdapter
                val newData = selectedModel.styleVariations
                adapter.submitList2(newData)
                // Selection resets to index 0 after each new list, and errorInfo is set from that
                // row only when it exists.
                adapter.selectedPosition = 0
                if (newData.isNotEmpty()) {
                    activity.viewModel.errorInfo = Pair(newData[0].content, newData[0].priority)
                }
            }

            else -> {
                // A null second argument passes through.
                val type = second as Int?
                SettingsUtils.execute(androidx.browser.trusted.f_2(12, type, host as List<*>))
            }
        }
    }
}
