package app.database

import com.dalvinor.dolly.model.ScenarioCreate

/**
 * Type token the insertion adapter uses for the scenario_list column.
 */
internal class ScenarioCreateListType : f6.i_2<List<ScenarioCreate>>()
