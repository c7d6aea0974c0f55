/*
 * Passes the captured task to the adapter's onItemClick2 callback on click; nothing happens while
 * that callback is null.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.AiTask

class AiTaskClickListener(private val adapter: AiTaskAdapter, private val task: AiTask) : (View) -> Unit {
    override fun invoke(view: View) { 
        adapter.onItemClick2?.invoke(task)
    }
}
