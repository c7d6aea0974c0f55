package app.ui.adapter

import android.view.View
import app.base.showMessage
import com.dalvinor.dolly.model.AiTask
import com.dolly.ai.R
import app.util.appContext

class AiTaskStatusAction(
    private val task: AiTask,
    private val adapter: AiTaskAdapter,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only status 1 reaches onItemClick; status 0 and every other status just show a message.
        when (task.taskStatus) {
            0 -> {
                showMessage(appContext().getString(R.string.generating_in_progress))
            }
            1 -> {
                // position is the row's index captured at bind time.
                adapter.onItemClick?.invoke(task, position)
            }
            else -> {
                showMessage(appContext().getString(R.string.generation_failed_task))
            }
        }
    }
}
