/*
 * Opens a role group's screen on a tap and reports the click. The report goes out in a background
 * coroutine, while the group's cached profile is dropped and the screen starts at once. The screen
 * gets the roleGroupId under "uid".
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import app.api.BotApiClient
import androidx.core.os.bundleOf
import com.dalvinor.dolly.database.cache.group.groupCacheKey
import com.dalvinor.dolly.database.cache.group.profileCache
import com.dalvinor.dolly.model.RemoteGroup
import com.dalvinor.dolly.ui.activity.GroupRoleActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.appContext

class GroupRoleOpenAction(
    private val group: RemoteGroup,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val uid = group.roleGroupId
        // The empty handler swallows any failure of the report, so a network error neither crashes
        // nor delays opening the screen.
        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            BotApiClient.api.reportEvent(mapOf(
                "target_uid" to uid,
                "metadata" to mapOf(
                    "type" to "click",
                    "is_collection" to true
                )
            ))
        }
        // Drops any cached profile under this group's key before the screen opens.
        profileCache.remove(groupCacheKey(uid))
        appContext().startActivity(
            Intent(appContext(), GroupRoleActivity::class.java).apply {
                putExtras(bundleOf("uid" to uid))
                // Required when starting an activity from the application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }
}
