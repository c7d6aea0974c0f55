/*
 * Room type converter that turns a stored JSON column back into a List<GroupRolesDetail> and never
 * returns null.
 */
package app.group.cache

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.GroupRolesDetail
import json.Json
import json.TypeReference

object GroupRolesDetailConverter {
    // Content that can't be parsed yields an empty list
    @TypeConverter
    fun toGroupRolesDetailList(content: String): List<GroupRolesDetail> {
        // The Elvis after the catch handles fromJson returning null, as for the JSON text null,
        // and gives an empty list instead.
        return try {
            Json.moshi.adapter<List<GroupRolesDetail>>(object : TypeReference<List<GroupRolesDetail>>() {}.type).fromJson(content)
        } catch (e: Throwable) { arrayListOf() } ?: ArrayList()
    }
}
