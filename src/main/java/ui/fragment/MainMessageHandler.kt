/*
 * Handles a tapped MainMessage by showing a common dialog built from UncollectDialogSetup with the
 * fragment, the message and the adapter.
 */
package ui.fragment

import app.ui.adapter.MessageAdapter2
import dialog2.showCommonDialog
import com.dalvinor.dolly.model.MainMessage

internal class MainMessageHandler(
    private val fragment: CollectFragment2,
    private val adapter: MessageAdapter2
) : (MainMessage) -> Unit {
    override fun invoke(item: MainMessage) {
        fragment.requireActivity().showCommonDialog(UncollectDialogSetup(fragment, item, adapter))
    }
}
