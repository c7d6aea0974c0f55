/*
 * Wraps a CommonDialog as a no-argument function that dismisses it when called.
 */
package ui.fragment

import dialog2.CommonDialog

class DismissAction(private val dialog: CommonDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
