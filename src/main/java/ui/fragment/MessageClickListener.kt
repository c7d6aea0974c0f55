/*
 * Toggles a message's selection on click, redraws its row at the stored position, then calls the
 * adapter's onCheck callback if one is set.
 */
package ui.fragment

import android.view.View
import app.model.BaseMessage

internal class MessageClickListener(
    private val message: BaseMessage,
    private val adapter: MomentCheckFragment.MomentAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        message.isSelected = !message.isSelected
        adapter.notifyItemChanged(position)
        val callback = adapter.onCheck
        callback?.invoke()
    }
}
