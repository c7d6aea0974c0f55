/*
 * Removes a collected message when the user confirms. The work runs as collectRefreshCoroutine in
 * the fragment's lifecycleScope, so it stops when that lifecycle is destroyed.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.ui.adapter.MessageAdapter2
import com.dalvinor.dolly.model.MainMessage

class UncollectAction(private val fragment: CollectFragment2,
                      private val message: MainMessage,
                      private val model: MessageAdapter2) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchLoading { collectRefreshCoroutine(message, fragment, model) }
    }
}
