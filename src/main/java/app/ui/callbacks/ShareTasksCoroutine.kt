/*
 * Waits for any share-data load, passes the share text to shareText when there is one, then runs
 * SharePointCoroutine through launchLoading on the lifecycle scope.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.chat.CustomerManager
import app.dolly.util.DollyUtils.shareText
import com.dalvinor.dolly.ui.activity.TasksActivity

suspend fun TasksActivity.shareTasks() {
    CustomerManager.initShareData()?.join()
    CustomerManager.shareData?.shareContent?.let {
        shareText(it)
    }
    lifecycleScope.launchLoading { SharePointCoroutine(this@shareTasks).run() }
}
