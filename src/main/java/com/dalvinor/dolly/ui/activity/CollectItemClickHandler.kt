/*
 * Handles a tap on a collected message by opening CharactersActivity with the message's messageId
 * as "uid" and "group" set to false.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.MainMessage

class CollectItemClickHandler(
    private val activity: CollectActivity
) : Function2<MainMessage, Int, Unit> {

    /**
     * position is not used; only the tapped item's data matters.
     */
    override fun invoke(data: MainMessage, position: Int) {
        val uid = data.messageId
        val intent = Intent(activity, CharactersActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "uid" to uid,
                    "group" to false
                )
            )
        }
        activity.startActivity(intent)
    }
}
