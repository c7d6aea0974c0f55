package app.cache

import com.dalvinor.dolly.model.Scenario

/**
 * Used by RoleCardConverters.fromScenarioJson to read scenario lists back.
 */
class ScenarioListDefaultToken:f6.i_2<List<Scenario>>()
