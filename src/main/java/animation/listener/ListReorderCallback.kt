/*
 * Lets the user drag cards of a Step5CardAdapter list in any of the four directions to reorder
 * them, with swiping disabled. Each move reorders the adapter's items in place and reports the
 * move. When a drag ends, every row is rebound.
 */
package animation.listener

import app.ui.adapter.Step5CardAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class ListReorderCallback(private val adapter: Step5CardAdapter) :
        ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        ) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            val item = adapter.items

            // Adjust data position
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(item, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(item, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // No swipe dismiss needed
        }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    )
    {
        super.clearView(recyclerView, viewHolder)
        // Rebind all items once dragging ends
        adapter.notifyDataSetChanged()
    }
}
