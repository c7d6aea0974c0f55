/*
 * Configures the switch-account dialog: the title and subtitle come from string resources, the
 * positive button runs SelectToggleAction with the view and fragment, and the negative button only
 * dismisses.
 */
package ui.fragment

import android.view.View
import dialog2.CommonDialog
import com.dolly.ai.R

class SwitchAccountDialogConfig(
    private val view: View,
    private val fragment: SquareFragment
) : (CommonDialog) -> Unit {

    override fun invoke(dialog: CommonDialog) {

        dialog.subtitle = fragment.getString(R.string.switch2A)
        dialog.title = fragment.getString(R.string.switch2)

        dialog.onPositive = SelectToggleAction(
            view,
            fragment
        )

        dialog.message = fragment.getString(R.string.cancel)
        dialog.onNegative = DismissDialogAction(dialog)
    }
}
