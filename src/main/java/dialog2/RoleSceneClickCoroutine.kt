/*
 * Stores the selected scenario for the bot, posts a SceneSelectedEvent and closes the dialog. With
 * no selection it returns and does nothing.
 */
package dialog2

import app.sharing.AppRepository
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.database.scene.SceneEntity
import app.model.SceneSelectedEvent

suspend fun SceneUnlockDialog.onSceneConfirmed() {
    val scenario = selectedScenario ?: return
    val SceneDao = SceneDatabase.getDatabase().sceneDao()
    SceneDao.insert(SceneEntity(viewModel.botId, scenario.id))
    AppRepository.post(SceneSelectedEvent(scenario))
    dismissAllowingStateLoss()
}
