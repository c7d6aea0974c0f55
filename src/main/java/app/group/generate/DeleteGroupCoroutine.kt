/*
 * Deletes the group with the view model's id from the database, then finishes the activity.
 */
package app.group.generate

import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity

suspend fun StartGroupActivity.deleteGroupCoroutine() {
	GroupDatabase.groupDao()
		.deleteGroup(viewModel.groupId)
	finish()
}
