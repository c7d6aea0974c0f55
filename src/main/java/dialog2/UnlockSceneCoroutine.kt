/*
 * After viewModel.unlockScene returns, marks the scenario unlocked, selects it, rebinds its layout
 * and refreshes the save button and shadows as updateScenario does for unlocked scenarios.
 */
package dialog2

import com.dalvinor.dolly.model.Scenario
import com.dalvinor.dolly.widget.SceneLayout

// 解锁场景后选中它并刷新界面
suspend fun SceneUnlockDialog.unlockSceneCoroutine(scenario: Scenario, layout: SceneLayout)
{
    viewModel.unlockScene(scenario.id)
    binding.save.isEnabled = scenario.id != defaultSceneId
    scenario.isUnlock = true
    selectedScenario = scenario
    layout.bind(viewModel.botId, scenario)
    listOf(
        binding.scene1,
        binding.scene2,
        binding.scene3,
        binding.scene4
    ).forEach { sl ->
        sl.setShadowVisible(selectedScenario?.id == sl.scenario?.id)
    }
}
