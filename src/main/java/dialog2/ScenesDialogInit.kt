/*
 * Keeps a scene dialog's four scene slots in step with the view model's state. For each state it
 * shows up to four scenes, hides unused slots, binds each shown slot, and reselects the scene
 * stored for the bot.
 */
package dialog2

import android.view.View
import com.dalvinor.dolly.database.scene.SceneDatabase
import kotlinx.coroutines.flow.collectLatest

suspend fun ScenesDialogInit(dialog: SceneDialog) {
    // collectLatest cancels an unfinished pass when a newer state arrives, so only the latest
    // scene list is applied.
    dialog.viewModel.stateFlow.collectLatest { charactersParam ->
        val scenes = charactersParam.scenes
        dialog.binding.scene1.visibility = if (scenes.isNotEmpty()) View.VISIBLE else View.GONE
        dialog.binding.scene2.visibility = if (scenes.size > 1) View.VISIBLE else View.GONE
        dialog.binding.scene3.visibility = if (scenes.size > 2) View.VISIBLE else View.GONE
        dialog.binding.scene4.visibility = if (scenes.size > 3) View.VISIBLE else View.GONE

        scenes.getOrNull(0)?.let { dialog.binding.scene1.bind(dialog.viewModel.botId, it) }
        scenes.getOrNull(1)?.let { dialog.binding.scene2.bind(dialog.viewModel.botId, it) }
        scenes.getOrNull(2)?.let { dialog.binding.scene3.bind(dialog.viewModel.botId, it) }
        scenes.getOrNull(3)?.let { dialog.binding.scene4.bind(dialog.viewModel.botId, it) }

        dialog.selectedScenario = scenes.find {
            // With no stored record the id falls back to 0, so only a scene with id 0 can match;
            // otherwise selectedScenario becomes null.
            it.id == (SceneDatabase.getDatabase().sceneDao().get(dialog.viewModel.botId)?.scene ?: 0)
        }
    }
}
