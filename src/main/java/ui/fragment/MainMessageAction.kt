/*
 * Refreshes one message by launching MessageRefreshCoroutine with the fragment, message and
 * adapter via launchLoading. It runs in the view lifecycle scope, so the work is cancelled when
 * the fragment's view is destroyed.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.ui.adapter.MessageAdapter3
import com.dalvinor.dolly.model.MainMessage

class MainMessageAction(
    private val fragment: SingleChatFragment,
    private val message: MainMessage,
    private val adapter: MessageAdapter3
) : () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launchLoading(
            MessageRefreshCoroutine(
                fragment,
                message,
                adapter
            )
        )
    }
}
