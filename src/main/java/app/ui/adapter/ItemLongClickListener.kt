/*
 * Routes a long press to one of two adapters, chosen by kind.
 */
package app.ui.adapter

import android.os.Parcelable
import android.view.View
import app.base.FooterPagingAdapter
import com.dalvinor.dolly.model.AiTask
import com.dalvinor.dolly.model.MsgCenter

class ItemLongClickListener(
    private val owner: FooterPagingAdapter<*, *>,
    private val item: Parcelable,
    private val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Kind 0 expects an AiTaskAdapter and AiTask; every other kind expects MsgCenterAdapter
        // and MsgCenter. A mismatched pair throws ClassCastException.
        when (kind) {
            0 -> (owner as AiTaskAdapter).onIndexClick?.invoke((item as AiTask).taskId)
            else -> (owner as MsgCenterAdapter).onItemClick5?.invoke((item as MsgCenter).msgId)
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
