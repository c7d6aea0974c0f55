/*
 * Unlocks a scenario when invoked. It implements a no-argument function, so it can be passed
 * wherever a plain callback is expected. Inside a loading coroutine it asks the view model to
 * unlock, then marks the scenario unlocked and selected, rebinds its layout, and updates the
 * shadows on the four scene cards.
 */
package dialog2

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.model.Scenario
import com.dalvinor.dolly.widget.SceneLayout

class SceneUnlockLauncher(
    val sceneDialog: SceneDialog,
    val scenario: Scenario,
    val layout: SceneLayout
) : () -> Unit  {
    override fun invoke() {
        // Tied to the dialog's view lifecycle, so the work stops when the view is destroyed; if
        // unlockScene throws, none of the following updates run.
        sceneDialog.viewLifecycleOwner.lifecycleScope.launchLoading {
            sceneDialog.viewModel.unlockScene(scenario.id)
            // Save stays disabled when the unlocked scenario is the default, for example when both
            // ids are 3.
            sceneDialog.binding.save.isEnabled =
                scenario.id != sceneDialog.defaultSceneId
            scenario.isUnlock = true
            sceneDialog.selectedScenario = scenario
            layout.bind(sceneDialog.viewModel.botId, scenario)

            // Each card shows its shadow only when its scenario id equals the new selection, so
            // exactly the matching card is marked.
            sceneDialog.binding.scene1.setShadowVisible(
                sceneDialog.selectedScenario?.id == sceneDialog.binding.scene1.scenario?.id
            )
            sceneDialog.binding.scene2.setShadowVisible(
                sceneDialog.selectedScenario?.id == sceneDialog.binding.scene2.scenario?.id
            )
            sceneDialog.binding.scene3.setShadowVisible(
                sceneDialog.selectedScenario?.id == sceneDialog.binding.scene3.scenario?.id
            )
            sceneDialog.binding.scene4.setShadowVisible(
                sceneDialog.selectedScenario?.id == sceneDialog.binding.scene4.scenario?.id
            )
        }
    }
}
