/*
 * Callback that, inside the dialog's view lifecycle scope with loading shown, resets the chat,
 * applies the chosen mode and then dismisses the dialog.
 */
package dialog2

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading

class LifecycleLaunchAction(private val dialog: ChatModeDialog, private val mode: Int) : () -> Unit {

    override fun invoke() {
        dialog.viewLifecycleOwner.lifecycleScope.launchLoading {
            dialog.viewModel.resetChat()
            dialog.applyChatMode(mode)
            dialog.dismissAllowingStateLoss()
        }
    }
}
