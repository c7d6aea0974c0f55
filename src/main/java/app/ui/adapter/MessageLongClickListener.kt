/*
 * Long-pressing an image row calls the parent adapter's onItemLongClick with the message and that
 * row's image view, then consumes the press.
 */
package app.ui.adapter

import android.view.View
import app.model.BaseMessage

class MessageLongClickListener(
    private val parent: MessageAdapter,
    private val message: BaseMessage,
    private val holder: MessageAdapter.ImageHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        parent.onItemLongClick?.invoke(message, holder.binding.image)
        return true
    }
}
