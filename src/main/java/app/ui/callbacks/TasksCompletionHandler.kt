package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.TasksActivity

class TasksCompletionHandler(
    private val refresh: Boolean,
    private val activity: TasksActivity
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Matches showLoading, which only runs on refresh.
        if (refresh) activity.dismissLoading()
    }
}
