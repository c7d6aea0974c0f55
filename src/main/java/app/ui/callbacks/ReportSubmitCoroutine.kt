package app.ui.callbacks

import app.api.ApiClient
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dolly.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Submits a report built from the form and then reacts to the server's code. The request and an
 * 800 ms delay run side by side, so the result is handled no sooner than 800 ms after starting.
 * Code 1 closes the screen after a success toast; any other code keeps it open with a retry toast.
 */
suspend fun ReportActivity.reportSubmitCoroutine() {
    coroutineScope {
        val time = launch { delay(800) }
        val net = async(Dispatchers.IO) {
            // A non-zero task_id extra marks the report as type 3; a missing or zero extra gives
            // type 1.
            val type = if (intent.getIntExtra("task_id", 0) != 0) 3 else 1
            ApiClient.service.submitReport(with(binding) {
                mapOf(
                    "reason_content" to description,
                    "reason_id" to selectedIndex,
                    "bot_id" to reportId,
                    "detail" to des.text.toString(),
                    "type" to type,
                    "task_id" to reportTaskId,
                    "email" to mailbox.text.toString()
                )
            })
        }
        time.join()
        // The await result becomes the value of coroutineScope, and an exception from the request
        // propagates from here and cancels the timer.
        net.await()
    }.let {
        if (it.code == 1) {
            showToast(getString(R.string.report_success))
            finish()
        }
        else showToast(getString(R.string.network_poor_try_again))
    }
}
