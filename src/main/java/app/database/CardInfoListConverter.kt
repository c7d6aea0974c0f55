package app.database

import androidx.room.TypeConverter
import com.dalvinor.dolly.database.GenerateCardInfo

internal class CardInfoListConverter {
    @TypeConverter
    fun toCardInfoList(content: String): List<GenerateCardInfo> {
        // Any failure while reading the content yields an empty mutable list instead of an
        // exception.
        return runCatching {
            f6.a_2.a().c(object : f6.i_2<List<GenerateCardInfo>>() {}.c(), n6.b_2.a, null).a(content) as List<GenerateCardInfo>
        }.getOrNull() ?: arrayListOf()
    }
}
