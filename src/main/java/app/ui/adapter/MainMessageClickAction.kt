/*
 * Forwards a tap to MessageAdapter3's onItemClick with the message and the position fixed when the
 * action was made, not read at tap time.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.MainMessage

class MainMessageClickAction(
    private val owner: MessageAdapter3,
    private val message: MainMessage,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.onItemClick?.invoke(message, position)
    }
}
