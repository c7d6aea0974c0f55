package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The app's one Moshi: the generated adapters of the models, then reflection for the rest. */
object Json {
    @JvmField
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun instance(): Moshi = moshi
}

fun <T> JsonAdapter<T>.decode(json: String): T? = fromJson(json)

fun <T> JsonAdapter<T>.encode(value: T?): String = toJson(value)

/** Parses this JSON text as T, or null where it is not valid. */
inline fun <reified T> String.getBeanNull(): T? =
    runCatching { Json.moshi.adapter<T>(object : TypeReference<T>() {}.type).fromJson(this) }.getOrNull()
