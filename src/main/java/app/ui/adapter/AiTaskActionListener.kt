/*
 * Passes the captured task to the adapter's onItemLongClick callback when invoked; nothing happens
 * while that callback is null.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.AiTask

class AiTaskActionListener(private val adapter: AiTaskAdapter, private val task: AiTask) : (View) -> Unit {
    override fun invoke(view: View) { 
        adapter.onItemLongClick?.invoke(task)
    }
}
