/*
 * Provides two click behaviours, chosen by the constructor that built the listener: type 0 moves
 * an OuterCoverAdapter item to the front, and type 1 forwards the item at the position to any
 * adapter's itemListener.
 */
package group.roles

import android.view.View
import app.base.BaseBindingAdapter
import java.util.Collections

internal class RoleOptionClickListener private constructor(
    private val type: Int,
    private val position: Int,
    private val target: BaseBindingAdapter<*, *>,
) : View.OnClickListener {
    constructor(position: Int, target: OuterCoverAdapter) : this(0, position, target)
    constructor(target: BaseBindingAdapter<*, *>, position: Int) : this(1, position, target)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val adapter = target as OuterCoverAdapter
                // Position 0 is already first, so a click there does nothing. For position 3, the
                // swaps (3,2), (2,1) and (1,0) carry the item to index 0 and shift the earlier
                // items down by one.
                if (position > 0) {
                    val items = adapter.items
                    // 将该项逐位交换到首位
                    if (position < 0) {
                        for (i in position until 0) {
                            Collections.swap(items, i, i + 1)
                        }
                    } else {
                        for (i in position downTo 1) {
                            Collections.swap(items, i, i - 1)
                        }
                    }
                    adapter.notifyItemMoved(position, 0)
                    // Every row is rebound because bindItem puts the cover label and pin on
                    // position 0 and captures positions in its listeners.
                    adapter.notifyItemRangeChanged(0, items.size)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val adapter = target as BaseBindingAdapter<Any?, *>
                adapter.itemListener?.invoke(adapter.items[position], position)
            }
        }
    }
}
