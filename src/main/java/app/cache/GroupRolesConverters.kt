package app.cache

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.GroupRolesDetail
import json.Json
import json.TypeReference

class GroupRolesConverters {

    // Yields an empty list when the content can't be parsed.
    @TypeConverter
    fun fromGroupRolesJson(content: String): List<GroupRolesDetail> =
        runCatching {
            // Any failure or null result falls back to an empty list, so the column never yields
            // null.
            Json.moshi.adapter<List<GroupRolesDetail>>(
                    object: TypeReference<List<GroupRolesDetail>>(){}.type).fromJson(content)
        }.getOrNull() ?: ArrayList()

}
