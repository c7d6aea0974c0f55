/*
 * A click callback for the generate screen whose behaviour is fixed by the type passed in at
 * construction. Type 0 runs a generation, 1 flips between keyword mode and text mode, and 2 shows
 * or hides the image area. Any other value sets up a CommonDialog whose negative action restarts
 * the screen. The argument is cast to View or CommonDialog to match the type, so passing the wrong
 * kind throws ClassCastException.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.dolly.util.KeyboardUtil
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import dialog2.CommonDialog

public class GenerateClickHandler(
    private val activity: GenerateActivity,
    private val type: Int,
) : (Any) -> Unit {

    override fun invoke(v: Any) {
        when (type) {
            0 -> {
                val view = v as View
                (activity.currentFocus ?: View(activity)).clearFocus()
                KeyboardUtil.hideKeyboard(activity)
                // generate() runs inside the activity's lifecycle scope through the loading
                // wrapper, so it belongs to this screen's lifecycle.
                launchLoading(activity.lifecycleScope) {
                    activity.generate()
                }
            }
            1 -> {
                val view = v as View
                activity.binding.switchMode.isSelected = !activity.binding.switchMode.isSelected
                // When selected, the introduce layout is shown and both the keyword list and the
                // writer are hidden; when unselected, the reverse.
                activity.binding.introduceLayout.visibility = if (activity.binding.switchMode.isSelected) View.VISIBLE else View.GONE
                activity.binding.listKeywords.visibility = if (!activity.binding.switchMode.isSelected) View.VISIBLE else View.GONE
                activity.binding.aiWriter.visibility = if (!activity.binding.switchMode.isSelected) View.VISIBLE else View.GONE
            }
            2 -> {
                val view = v as View
                activity.binding.switchImage.isSelected = !activity.binding.switchImage.isSelected
                activity.binding.head.visibility = if (activity.binding.switchImage.isSelected) View.VISIBLE else View.GONE
            }
            else -> {
                val sheet = v as CommonDialog
                sheet.subtitle = activity.getString(R.string.body_reset_gen_options)
                // The new Intent carries no extras, so an "ai_task" the screen was opened with is
                // not passed on and the form starts empty. Zero transitions around both finish and
                // start make the restart happen without animation.
                sheet.onNegative = {
                    val intent = Intent(activity, activity.javaClass)
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }

}
