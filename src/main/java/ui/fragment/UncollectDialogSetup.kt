/*
 * Sets up the confirmation dialog for uncollecting a message.
 */
package ui.fragment

import app.ui.adapter.MessageAdapter2
import com.dalvinor.dolly.model.MainMessage
import com.dolly.ai.R
import dialog2.CommonDialog

class UncollectDialogSetup(private val fragment: CollectFragment2,
                           private val message: MainMessage,
                           private val model: MessageAdapter2) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.subtitle = fragment.getString(R.string.uncollect)
        // Confirming through the negative button runs UncollectAction with the same fragment,
        // message and adapter, so the dialog and the removal act on one message.
        dialog.onNegative = UncollectAction(fragment, message, model)
    }
}
