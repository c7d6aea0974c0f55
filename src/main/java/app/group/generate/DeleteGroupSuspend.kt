/*
 * Deletes the locally stored group with the view model's groupId, then closes the activity.
 */
package app.group.generate

import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity

suspend fun deleteGroupSuspend(activity: CreateGroupActivity) {
    GroupDatabase.groupDao().deleteGroup(
        groupId = activity.viewModel.groupId,
    )
    activity.finish()
}
