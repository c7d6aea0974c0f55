/*
 * Room type converter that turns a stored JSON column back into a List<OpeningGuests> and never
 * returns null.
 */
package app.group.cache

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.OpeningGuests
import json.Json
import json.TypeReference

object OpeningGuestsConverter {
    // Content that can't be parsed yields an empty list
    @TypeConverter
    fun toOpeningGuestsList(content: String): List<OpeningGuests> {
        // If fromJson returns null, as for the JSON text null, the Elvis gives an empty list.
        return try {
            Json.moshi.adapter<List<OpeningGuests>>(object : TypeReference<List<OpeningGuests>>() {}.type).fromJson(content)
        } catch (e: Throwable) { emptyList() } ?: emptyList()
    }
}
