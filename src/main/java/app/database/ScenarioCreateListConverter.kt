/*
 * Turns the stored JSON text of a scenario list back into a List<ScenarioCreate> for Room;
 * unparseable text, or JSON null that fails the cast, yields an empty list.
 */
package app.database

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.ScenarioCreate
import json.Json
import json.TypeReference

internal class ScenarioCreateListConverter {
    @TypeConverter
    fun toScenarioCreateList(content: String): List<ScenarioCreate> {
        return runCatching {
            Json.moshi.adapter<List<ScenarioCreate>>(object :  TypeReference<List<ScenarioCreate>>() {}.type).fromJson(content) as List<ScenarioCreate>
        }.getOrNull() ?: arrayListOf<ScenarioCreate>()
    }
}
