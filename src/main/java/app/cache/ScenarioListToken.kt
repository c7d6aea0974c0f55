package app.cache

import com.dalvinor.dolly.model.Scenario

/**
 * Used when binding scenario_list in ProfileInsertAdapter. Keep the type argument as
 * List<Scenario>.
 */
class ScenarioListToken:f6.i_2<List<Scenario>>()
