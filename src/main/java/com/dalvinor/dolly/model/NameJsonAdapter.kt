/*
 * Converts a Name to and from a JSON object with the keys name and id, using String and Int
 * adapters taken from the Moshi instance. fromJson records in a bit mask which keys appeared. When
 * both keys appear, it calls the Name constructor directly. Otherwise it looks up, caches and
 * calls a reflective constructor that also takes the mask. toJson always writes both keys in a
 * fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Name>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "id")

    /**
     * This holds the result of the first reflective lookup. It is volatile so that a value written
     * by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<Name>? = null

    public override fun fromJson(reader: JsonReader): Name {
        reader.beginObject()
        var name: String? = null
        // This starts at 0, not null, because reflection cannot pass null to the int parameter;
        // the still-set bit tells the constructor to replace this placeholder.
        var id: Int? = 0
        // Bits stay set for every field that was absent, so the defaults constructor fills them in.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading {"name":"a","id":3} clears both bits: -1 and ~1 and ~2 gives -4. Any missing key
        // leaves its bit set and sends the read down the reflective path.
        if (mask0 == -4) {
            return Name(
                name = name as String,
                id = id as Int
            )
        } else {
            val localConstructor: Constructor<Name> = this.constructorRef
                ?: Name::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(name, id, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Name?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(Name)"
    }
}
