/*
 * Waits one second, then reports an evaluation ad event that carries the rate point, refreshes the
 * user and reloads the tasks. If the activity is not resumed by then, the same work is handed to
 * RatePointLaunch and runs once the activity resumes.
 */
package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.chat.CustomerManager
import com.dalvinor.dolly.ui.activity.TasksActivity
import kotlinx.coroutines.delay

class RatePointCoroutine(private val activity: TasksActivity, private val ratePoint: Int) {

    suspend fun run() {
        delay(1000L)
        // launchWhenResumed holds its block until the lifecycle reaches RESUMED, so the report is
        // postponed rather than skipped.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            activity.lifecycleScope.launchWhenResumed {
                RatePointLaunch(activity, ratePoint).run()
            }
            return
        }
        val params = mapOf("ad_type" to "evaluation", "param" to ratePoint.toString())
        // runCatching swallows a failed report, so the user refresh and task reload still run.
        runCatching { ApiClient.service.reportAd(params) }
        CustomerManager.refreshUser()
        activity.loadTasks(false)
    }

    class RatePointLaunch(private val activity: TasksActivity, private val ratePoint: Int) {

        suspend fun run() {
            val params = mapOf("ad_type" to "evaluation", "param" to ratePoint.toString())
            runCatching { ApiClient.service.reportAd(params) }
            CustomerManager.refreshUser()
            activity.loadTasks(false)
        }
    }
}
