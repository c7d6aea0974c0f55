/*
 * Handles a tap on a task row by its status. A task that is still generating, or has failed, only
 * shows a message. A finished task goes to the adapter's onItemClick together with its current
 * adapter position.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.showMessage
import com.dalvinor.dolly.model.AiTask
import com.dolly.ai.R
import app.util.appContext

class AiTaskStatusAction(
    private val task: AiTask,
    private val adapter: AiTaskAdapter,
    private val holder: RecyclerView.ViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Same codes as the adapter's icon: only 1 opens the task, and 0 or any other value only
        // informs.
        when (task.taskStatus) {
            0 -> {
                showMessage(appContext().getString(R.string.generating_in_progress))
            }
            1 -> {
                // The row's index now, as rows above it may have been inserted since binding.
                adapter.onItemClick?.invoke(task, holder.bindingAdapterPosition)
            }
            else -> {
                showMessage(appContext().getString(R.string.generation_failed_task))
            }
        }
    }
}
