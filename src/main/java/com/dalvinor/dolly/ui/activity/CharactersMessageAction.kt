/*
 * Regenerates a received message, pairing it with the sent message that has the same id.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.ui.callbacks.confirmRegenerate
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.store.AppStore

internal class CharactersMessageAction(private val activity: CharactersActivity) :
    (ReceivedTextMessage) -> Unit {
    override fun invoke(item: ReceivedTextMessage) {
        // When no sent message shares the id, send stays null and is passed on as null.
        val send = activity.messageAdapter.items.firstOrNull {
            it is SendTextMessage && it.id == item.id
        } as? SendTextMessage
        // With remindEnabled false, the confirmation step runs under a loading coroutine; when it
        // is true, regeneration starts directly.
        if (!AppStore.remindEnabled) {
            activity.lifecycleScope.launchLoading { activity.confirmRegenerate(item, send) }
        } else {
            activity.regenerate(item, send)
        }
    }
}
