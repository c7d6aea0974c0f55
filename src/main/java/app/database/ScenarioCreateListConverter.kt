package app.database

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.ScenarioCreate

internal class ScenarioCreateListConverter {
    @TypeConverter
    fun toScenarioCreateList(content: String): List<ScenarioCreate> {
        // Any failure while reading the text yields an empty mutable list, so reads never throw.
        return runCatching {
            f6.a_2.a().c(object :  f6.i_2<List<ScenarioCreate>>() {}.c(),
                    n6.b_2.a,null).a(content) as List<ScenarioCreate>
        }.getOrNull() ?: arrayListOf<ScenarioCreate>()
    }
}
