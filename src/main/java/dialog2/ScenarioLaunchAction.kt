/*
 * When invoked, runs unlockSceneCoroutine for its scenario and layout under launchLoading, in the
 * dialog's view lifecycle scope.
 */
package dialog2

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.model.Scenario
import com.dalvinor.dolly.widget.SceneLayout

class ScenarioLaunchAction(
    private val fragment: SceneUnlockDialog,
    private val scenario: Scenario,
    private val layout: SceneLayout
) :
    () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launchLoading {
            fragment.unlockSceneCoroutine(scenario, layout)
        }
    }
}
