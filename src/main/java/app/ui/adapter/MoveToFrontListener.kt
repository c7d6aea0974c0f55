/*
 * Moves the tapped card to the front of the adapter's list by shifting the ones ahead of it back
 * one place.
 */
package app.ui.adapter

import android.view.View
import java.util.Collections

class MoveToFrontListener(private val position: Int, private val adapter: Step5CardAdapter) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val a = adapter
        if (position > 0) {
            val list = a.items
            // 将当前项移动到第一位
            if (position < 0) {
                for (i in position until 0) Collections.swap(
                    list,
                    i,
                    i + 1
                )
            } else {
                // Example: position 3 swaps (3,2), (2,1), (1,0), so the card lands at 0 and the
                // others keep their order.
                for (i in position downTo 1) Collections.swap(list, i, i - 1)
            }
            a.notifyItemMoved(position, 0)
            // Rebinds every row because listeners and front-only badges capture each row's
            // position.
            a.notifyItemRangeChanged(0, list.size)
        }
    }
}
