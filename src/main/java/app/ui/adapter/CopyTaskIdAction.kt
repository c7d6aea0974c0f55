/*
 * On a tap, passes the task id as decimal text to copyTextSafely, then shows the copied message
 * regardless of what the copy call did.
 */
package app.ui.adapter

import android.view.View
import app.base.showMessage
import app.dolly.util.DollyUtils.copyTextSafely
import com.dalvinor.dolly.model.AiTask
import com.dolly.ai.R
import app.util.appContext

class CopyTaskIdAction(
    private val task: AiTask,
) : (View) -> Unit {
    override fun invoke(v: View) {
        copyTextSafely(task.taskId.toString())
        showMessage(appContext().getString(R.string.copied))
    }
}
