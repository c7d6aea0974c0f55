/*
 * Turns stored JSON text back into a List<String> for Room, giving an empty list when parsing or
 * the cast fails.
 */
package app.database

import androidx.room.TypeConverter
import json.Json
import json.TypeReference

internal class StringListConverter {
    @TypeConverter
    fun toStringList(content: String): List<String> {
        return runCatching { Json.moshi.adapter<List<String>>(object : TypeReference<List<String>>() {}.type).fromJson(content) as List<String>
        }.getOrNull() ?: arrayListOf<String>()
    }
}
