/*
 * Reads a ScenarioCreate from a view: outside edit mode it returns the layout's own scenario data,
 * and in edit mode it rebuilds one from the current text fields and step.
 */
package ui.fragment

import android.view.View
import com.dalvinor.dolly.model.ScenarioCreate
import com.dalvinor.dolly.widget.ScenarioOpenersLayout

class ScenarioDataReader(private val editMode: Boolean) : (View) -> ScenarioCreate? {
    override fun invoke(view: View): ScenarioCreate? {
        val llScenario = view as? ScenarioOpenersLayout

        // A view that is not a ScenarioOpenersLayout yields null in either mode.
        if (!editMode) return llScenario?.scenarioData

        if (llScenario == null) return null
        // In edit mode the stored scenario is updated with the current input
        val oldScenartioCreate = llScenario.currentScenario
        val binding = llScenario.binding
        val firstMsg = binding.firstMessage.text?.toString() ?: ""
        val scenario = binding.scenario.text?.toString() ?: ""
        val sort = llScenario.step

        // The copy keeps the other fields of the existing scenario, and with no current scenario a
        // new one is built from the input alone.
        return oldScenartioCreate?.copy(
            scenarioId = oldScenartioCreate.scenarioId,
            firstMessage = firstMsg,
            scenario = scenario,
            sort = sort
        ) ?: ScenarioCreate(firstMessage = firstMsg, scenario = scenario, sort = sort)
    }
}
