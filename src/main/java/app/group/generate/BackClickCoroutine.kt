/*
 * Saves the group form with false passed, then closes the activity.
 */
package app.group.generate

import com.dalvinor.dolly.ui.activity.group.StartGroupActivity

suspend fun StartGroupActivity.backClickCoroutine() {
	viewModel.saveToDatabase(false)
	finish()
}
