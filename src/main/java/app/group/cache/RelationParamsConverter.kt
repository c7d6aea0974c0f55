/*
 * Room type converter that turns a stored JSON column back into a List<RelationParams> and never
 * returns null.
 */
package app.group.cache

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.RelationParams
import json.Json
import json.TypeReference

object RelationParamsConverter {
    // Content that can't be parsed yields an empty list
    @TypeConverter
    fun toRelationParamsList(content: String): List<RelationParams> {
        // The Elvis after the catch handles fromJson returning null, as for the JSON text null,
        // and gives an empty list.
        return try {
            Json.moshi.adapter<List<RelationParams>>(object : TypeReference<List<RelationParams>>() {}.type).fromJson(content)
        } catch (e: Throwable) { arrayListOf() } ?: ArrayList()
    }
}
