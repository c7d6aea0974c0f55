/*
 * Persists the dialog's selected scenario for the current bot, applies it on the view model, and
 * closes the dialog; nothing happens when no scenario is selected.
 */
package dialog2

import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.database.scene.SceneEntity

suspend fun SceneSaveJob(dialog: SceneDialog) {
    val scenario = dialog.selectedScenario ?: return
    SceneDatabase.getDatabase().sceneDao().insert(
        SceneEntity(dialog.viewModel.botId, scenario.id)
    )
    dialog.viewModel.selectScene(scenario) {}
    dialog.dismissAllowingStateLoss()
}
