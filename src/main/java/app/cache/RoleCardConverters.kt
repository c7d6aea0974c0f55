package app.cache

import androidx.room.TypeConverter
import com.dalvinor.dolly.model.RoleCard
import com.dalvinor.dolly.model.Scenario

// Failed conversions fall back to an empty string or an empty list.
class RoleCardConverters {

    /**
     * A conversion failure binds an empty string instead of propagating, so the write still goes
     * through.
     */
    @TypeConverter
    fun toRoleCardJson(value: List<RoleCard>): String =
        runCatching {
            f6.a_2.a().c<List<RoleCard>>(
                    object: f6.i_2<List<RoleCard>>(){}.c()
                ,n6.b_2.a, null).d(value)
        }.getOrDefault("")

    /**
     * A failure or a null result both become a new empty list, so callers never receive null.
     */
    @TypeConverter
    fun fromRoleCardJson(content: String): List<RoleCard> =
        runCatching {
            f6.a_2.a().c<List<RoleCard>>(
                    object: f6.i_2<List<RoleCard>>(){}.c()
                ,n6.b_2.a, null).a(content)
        }.getOrNull() ?: ArrayList()

    /**
     * Same fallback as fromRoleCardJson, but the list type comes from ScenarioListDefaultToken.
     */
    @TypeConverter
    fun fromScenarioJson(content: String): List<Scenario> =
        runCatching {
            f6.a_2.a().c<List<Scenario>>(
                    ScenarioListDefaultToken().c()
                ,n6.b_2.a, null).a(content)
        }.getOrNull() ?: ArrayList()

}
