/*
 * Carries the generic type List<ScenarioCreate> for building Moshi adapters.
 */
package app.database

import com.dalvinor.dolly.model.ScenarioCreate
import json.TypeReference

internal class ScenarioCreateListType : TypeReference<List<ScenarioCreate>>()
