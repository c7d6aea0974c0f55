/*
 * Opens a ModifyMessageDialog for one received text message, passing the view model's botId and
 * isGroup flag with the message as arguments.
 */
package com.dalvinor.dolly.ui.activity

import androidx.core.os.bundleOf
import dialog2.ModifyMessageDialog
import app.model.ReceivedTextMessage

class ChatMessageDialogLauncher(
    private val activity: CharactersActivity,
) : (ReceivedTextMessage) -> Unit {
    override fun invoke(message: ReceivedTextMessage) {
        ModifyMessageDialog().apply {
            // bundleOf throws for values a Bundle cannot hold, so the message must be a type it
            // accepts.
            arguments = bundleOf(
                "uid" to this@ChatMessageDialogLauncher.activity.viewModel.botId,
                "message" to message,
                "isGroup" to this@ChatMessageDialogLauncher.activity.viewModel.isGroup,
            )
        }.showSafely(activity.supportFragmentManager)
    }
}
