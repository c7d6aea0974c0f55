/*
 * Long press on a history row reveals its delete button. Returning true consumes the press, so no
 * ordinary click follows it.
 */
package app.ui.adapter

import android.view.View
import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ItemFindHisBinding

class HistoryLongClickListener(
    private val holder: BaseBindingAdapter<String, ItemFindHisBinding>.BindingViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val binding = holder.binding
        binding.delete.visibility = View.VISIBLE
        return true
    }
}
