/*
 * A callback whose action depends on type. Type 0 opens GenerateTaskActivity with an empty bundle.
 * Any other value fills a CommonDialog's subtitle and message, and makes its negative action run a
 * result loader for this screen.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateTaskActivity
import com.dolly.ai.R
import dialog2.CommonDialog

internal class TaskDialogHandler(
    private val activity: GenerateActivity,
    private val type: Int,
) : (Any) -> Unit {

    override fun invoke(v: Any) {
        when (type) {
            0 -> {
                val view = v as View
                val targetIntent = Intent(activity, GenerateTaskActivity::class.java)
                val bundlePath = bundleOf()
                targetIntent.putExtras(bundlePath)
                activity.startActivity(targetIntent)
            }
            else -> {
                val sheet = v as CommonDialog
                sheet.subtitle = activity.getString(R.string.body_ai_writer)
                sheet.message = activity.getString(R.string.sure)
                // GenerateResultLoader(activity) builds the loader and the trailing () invokes it,
                // inside the loading wrapper in the activity's lifecycle scope.
                sheet.onNegative = { activity.lifecycleScope.launchLoading { GenerateResultLoader(activity)() } }
            }
        }
    }
}
