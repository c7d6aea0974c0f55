/*
 * Fills a CommonDialog for the main fragment's switch prompt with title, subtitle and message
 * strings, ToggleSelectedAction for the given view as positive action, and DismissAction as
 * negative.
 */
package ui.fragment

import android.view.View
import com.dolly.ai.R
import dialog2.CommonDialog

class SwitchDialogLambda(
    private val fragment: MainFragment,
    private val view: View
) : Function1<CommonDialog, Unit> {
    override fun invoke(it: CommonDialog) {
        it.apply {
            subtitle = fragment.getString(R.string.switch2A)
            title = fragment.getString(R.string.switch2)
            onPositive = ToggleSelectedAction(view, fragment)
            message = fragment.getString(R.string.back)
            // Inside apply, this is the dialog being configured.
            onNegative = DismissAction(this)
        }
    }
}
