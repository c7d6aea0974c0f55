/*
 * Opens a group screen for the captured GroupCreate. A createType of 0 goes to StartGroupActivity
 * and any other value goes to CreateGroupActivity, and both routes pass the groupId under the
 * "group_id" extra.
 */
package group.roles

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.util.AppContext
import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity

class OpenGroupAction(private val group: GroupCreate) : (View) -> Unit {
    override fun invoke(view: View) {
        if (group.createType == 0) {
            val context = AppContext.get()
            val intent = Intent(context, StartGroupActivity::class.java)
            intent.putExtras(bundleOf("group_id" to group.groupId))
            // The context comes from AppContext rather than the clicked view, and starting an
            // activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            val context = AppContext.get()
            val intent = Intent(context, CreateGroupActivity::class.java)
            intent.putExtras(bundleOf("group_id" to group.groupId))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
