/*
 * Base holder for chat message rows; subclasses override onMessage to show a BaseMessage, and by
 * default it does nothing.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.BaseMessage

abstract class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun onMessage(message: BaseMessage) {

    }
}
