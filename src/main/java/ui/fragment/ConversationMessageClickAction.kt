/*
 * Works as the click callback for a message: it shows a common dialog asking whether to delete the
 * conversation, and MainMessageAction, built with the fragment, message and adapter, handles the
 * negative button.
 */
package ui.fragment

import app.ui.adapter.MessageAdapter3
import com.dalvinor.dolly.model.MainMessage
import com.dolly.ai.R
import dialog2.showCommonDialog

class ConversationMessageClickAction(
  private val fragment: SingleChatFragment,
  private val model: MessageAdapter3
) : (MainMessage) -> Unit{
  override fun invoke(mainMessage: MainMessage) {
    fragment.requireActivity().showCommonDialog {
      subtitle = fragment.getString(R.string.delete_conversation)
      onNegative = MainMessageAction(fragment, mainMessage, model)
    }
  }
}
