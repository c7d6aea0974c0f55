/*
 * Long-pressing a sent text row calls the parent adapter's onItemLongClick with the message and
 * that row's content view, then consumes the press.
 */
package app.ui.adapter

import android.view.View
import app.model.BaseMessage

class TextLongClickListener(
    private val parent: MessageAdapter,
    private val message: BaseMessage,
    private val holder: MessageAdapter.SentTextHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        parent.onItemLongClick?.invoke(message, holder.binding.content)
        return true
    }
}
