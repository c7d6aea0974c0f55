/*
 * Fills a CommonDialog that asks the user whether to give up editing a step, using texts from the
 * step fragment.
 */
package ui.fragment

import com.dolly.ai.R
import dialog2.CommonDialog

class GiveUpDialogSetup(private val fragment: BaseStepFragment<*>) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.title = fragment.getString(R.string.cancel)
        dialog.message = fragment.getString(R.string.confirm)
        dialog.subtitle = fragment.getString(R.string.give_up_change)
        // The negative button is the one that leaves: it runs FinishActivityAction for this
        // fragment.
        dialog.onNegative = FinishActivityAction(fragment)
    }
}
