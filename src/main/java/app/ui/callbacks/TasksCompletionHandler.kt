/*
 * Completion callback that hides the loading indicator only for a refresh, whether or not the work
 * failed.
 */
package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.TasksActivity

class TasksCompletionHandler(
    private val refresh: Boolean,
    private val activity: TasksActivity
) : (Throwable?) -> Unit {
    override fun invoke(unit: Throwable?) {
        if (refresh) activity.dismissLoading()
    }
}
