package app.database

import androidx.room.TypeConverter

internal class StringListConverter {
    @TypeConverter
    fun toStringList(content: String): List<String> {
        // Unreadable content yields an empty list rather than an exception.
        return runCatching { f6.a_2.a().c(object : f6.i_2<List<String>>() {}.c(),
                    n6.b_2.a,null).a(content) as List<String>
        }.getOrNull() ?: arrayListOf<String>()
    }
}
