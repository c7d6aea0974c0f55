package app.cache

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.GroupRolesDetail

class GroupRolesConverters {

    // Yields an empty list when the content can't be parsed.
    @TypeConverter
    fun fromGroupRolesJson(content: String): List<GroupRolesDetail> =
        runCatching {
            // Any failure or null result falls back to an empty list, so the column never yields
            // null.
            f6.a_2.a().c<List<GroupRolesDetail>>(
                    object: f6.i_2<List<GroupRolesDetail>>(){}.c()
                ,n6.b_2.a, null).a(content)
        }.getOrNull() ?: ArrayList()

}
