/*
 * Dismisses the given dialog when invoked, so it can serve as a button callback.
 */
package ui.fragment

import dialog2.CommonDialog

class DismissDialogAction(
    private val dialog: CommonDialog
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
