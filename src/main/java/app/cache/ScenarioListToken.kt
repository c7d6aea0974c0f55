/*
 * Type token for List<Scenario>, used when writing scenario lists to JSON.
 */
package app.cache

import com.dalvinor.dolly.model.Scenario
import json.TypeReference

class ScenarioListToken:TypeReference<List<Scenario>>()
