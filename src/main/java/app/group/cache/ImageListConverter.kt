package app.group.cache

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.Image
import json.Json
import json.TypeReference

object ImageListConverter {
    // Content that can't be parsed yields an empty list
    @TypeConverter
    fun toImageList(content: String): List<Image> {
        // A JSON null result also becomes an empty list through the elvis.
        return try {
            Json.moshi.adapter<List<Image>>(object : TypeReference<List<Image>>() {}.type).fromJson(content)
        } catch (e: Throwable) { arrayListOf() } ?: ArrayList()
    }
}
