/*
 * Type token for List<Scenario>, used when reading scenario JSON back.
 */
package app.cache

import com.dalvinor.dolly.model.Scenario
import json.TypeReference

class ScenarioListDefaultToken:TypeReference<List<Scenario>>()
