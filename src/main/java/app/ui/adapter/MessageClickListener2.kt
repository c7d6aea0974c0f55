/*
 * Forwards the clicked message and its row position to the adapter's onItemClick callback, if one
 * is set.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.MainMessage

internal class MessageClickListener2(
    private val adapter: MessageAdapter2,
    private val message: MainMessage,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(source: View) {
        adapter.onItemClick?.invoke(message, this.position)
    }
}
