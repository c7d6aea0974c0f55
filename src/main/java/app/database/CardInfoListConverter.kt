/*
 * Turns the stored JSON text of a card list back into a List<GenerateCardInfo> for Room;
 * unparseable text, or JSON null that fails the cast, yields an empty list.
 */
package app.database

import androidx.room.TypeConverter
import com.dalvinor.dolly.database.GenerateCardInfo
import json.Json
import json.TypeReference

internal class CardInfoListConverter {
    @TypeConverter
    fun toCardInfoList(content: String): List<GenerateCardInfo> {
        return runCatching {
            Json.moshi.adapter<List<GenerateCardInfo>>(object : TypeReference<List<GenerateCardInfo>>() {}.type).fromJson(content) as List<GenerateCardInfo>
        }.getOrNull() ?: arrayListOf()
    }
}
