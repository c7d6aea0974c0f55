/*
 * Sends the tapped card's message text as a new question through the activity.
 */
package com.dalvinor.dolly.ui.activity

import app.model.SendTextMessage

internal class CharactersCardClickAction(private val activity: CharactersActivity) : (SendTextMessage) -> Unit {
    override fun invoke(item: SendTextMessage) {
        activity.sendQuestion(item.message)
    }
}
