/*
 * Runs DeleteTaskJob for one task via launchLoading in the fragment's lifecycleScope, not its
 * view's.
 */
package ui.fragment

import app.base.launchLoading
import androidx.lifecycle.lifecycleScope

class DeleteTaskAction(private val fragment: GenTaskFragment, private val taskId: Int) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launchLoading { DeleteTaskJob(taskId, fragment).deleteTask() }
    }
}
