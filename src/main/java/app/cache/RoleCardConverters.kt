/*
 * Room type converters that turn role card and scenario lists into JSON text and back with the
 * shared Moshi instance, so list columns can be stored as strings.
 */
package app.cache

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.RoleCard
import com.dalvinor.dolly.model.Scenario
import json.Json
import json.TypeReference

// Failed conversions fall back to an empty string or an empty list.
class RoleCardConverters {

    @TypeConverter
    fun toRoleCardJson(value: List<RoleCard>): String =
        runCatching {
            // A new adapter is requested on every call.
            Json.moshi.adapter<List<RoleCard>>(
                    object: TypeReference<List<RoleCard>>(){}.type).toJson(value)
        }.getOrDefault("")

    @TypeConverter
    fun fromRoleCardJson(content: String): List<RoleCard> =
        runCatching {
            Json.moshi.adapter<List<RoleCard>>(
                    object: TypeReference<List<RoleCard>>(){}.type).fromJson(content)
        }.getOrNull() ?: ArrayList()

    /**
     * Only the read direction exists here for scenarios; ProfileInsertAdapter serializes them on
     * write.
     */
    @TypeConverter
    fun fromScenarioJson(content: String): List<Scenario> =
        runCatching {
            Json.moshi.adapter<List<Scenario>>(
                    ScenarioListDefaultToken().type).fromJson(content)
        }.getOrNull() ?: ArrayList()

}
