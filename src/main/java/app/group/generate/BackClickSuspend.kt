/*
 * Saves the group form as a non-draft, then finishes the activity.
 */
package app.group.generate

import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity

suspend fun backClickSuspend(activity: CreateGroupActivity) {
    activity.viewModel.saveToDatabase(
        isDraftGroup = false
    )
    activity.finish()
}
