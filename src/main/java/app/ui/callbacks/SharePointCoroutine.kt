/*
 * Waits 800 ms, then reports a share ad event, refreshes the user and reloads the tasks. If the
 * activity is not yet resumed, it hands the work to SharePointLaunch under launchWhenResumed.
 */
package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.chat.CustomerManager
import com.dalvinor.dolly.ui.activity.TasksActivity
import kotlinx.coroutines.delay

class SharePointCoroutine(private val activity: TasksActivity) {

    suspend fun run() {
        delay(800L)
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            activity.lifecycleScope.launchWhenResumed {
                SharePointLaunch(activity).run()
            }
            return
        }
        val params = mapOf("ad_type" to "share")
        ApiClient.service.reportAd(params)
        CustomerManager.refreshUser()
        activity.loadTasks(false)
    }

    class SharePointLaunch(private val activity: TasksActivity) {

        suspend fun run() {
            // The whole sequence sits inside runCatching, so a failure at any step skips the
            // remaining steps and is discarded.
            runCatching {
                val params = mapOf("ad_type" to "share")
                ApiClient.service.reportAd(params)
                CustomerManager.refreshUser()
                activity.loadTasks(false)
            }
        }
    }
}
