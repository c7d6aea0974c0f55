/*
 * Maps Moment.MomentImage to and from a six-key JSON object. img_id and task_id go through a
 * nullable Int adapter, so a JSON null for them is stored as null. The String keys and type reject
 * null with an error. Parsing records the keys it has seen in a mask and chooses between the
 * direct constructor and a cached reflective one that applies defaults.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Moment_MomentImageJsonAdapter(moshi: Moshi) : JsonAdapter<Moment.MomentImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("img_detail", "img_id", "task_id", "type", "url", "whole_url")

    /**
     * Shared by img_detail, url and whole_url.
     */
    private val imgDetailAdapter: JsonAdapter<String>

    /**
     * Boxed Integer adapter shared by img_id and task_id; it yields null for a JSON null.
     */
    private val imgIdAdapter: JsonAdapter<Int?>

    /**
     * Primitive int adapter, used only for type.
     */
    private val typeAdapter: JsonAdapter<Int>

    @Volatile
    private var constructorCache: Constructor<Moment.MomentImage>? = null

    init {
        val emptySet = emptySet<Annotation>()
        imgDetailAdapter = moshi.adapter(String::class.java, emptySet, "imgDetail")
        imgIdAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "imgId")
        typeAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet, "type")
    }

    override fun fromJson(reader: JsonReader): Moment.MomentImage {
        var imgDetail: String? = null
        var imgId: Int? = null
        var taskId: Int? = null
        var type = 0
        var url: String? = null
        var wholeUrl: String? = null
        // Bit n matches options index n, from img_detail (1) through whole_url (32).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            imgDetail = imgDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgDetail", "img_detail", reader)
                            mask = mask and 1.inv()
                        }
                        1 -> {
                            // No null check: null is a valid value and still clears the bit, so an
                            // explicit null counts as present and the constructor default is not
                            // applied.
                            imgId = imgIdAdapter.fromJson(reader)
                            mask = mask and 2.inv()
                        }
                        2 -> {
                            taskId = imgIdAdapter.fromJson(reader)
                            mask = mask and 4.inv()
                        }
                        3 -> {
                            type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                            mask = mask and 8.inv()
                        }
                        4 -> {
                            url = imgDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                            mask = mask and 16.inv()
                        }
                        5 -> {
                            wholeUrl = imgDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeUrl", "whole_url", reader)
                            mask = mask and 32.inv()
                        }
                    }
            }
        // The reflective lookup lists Int::class.javaObjectType for img_id and task_id because
        // those parameters are boxed Integers, followed by the mask int and the marker.
        reader.endObject()
        // All fields present: call the primary constructor directly
        if (mask == -64) {
            // -64 means bits 0 to 5 are all clear. Example: an object without "img_id" clears bits
            // worth 1+4+8+16+32 = 61, leaving -1 and 61.inv() = -62, so the fallback runs and
            // imgId takes its default.
            return Moment.MomentImage(imgDetail as String, imgId, taskId, type, url as String, wholeUrl as String)
        }
        // Some fields missing: the synthetic constructor fills in defaults according to the mask
        return (constructorCache ?: Moment.MomentImage::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }).newInstance(imgDetail, imgId, taskId, type, url, wholeUrl, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Moment.MomentImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
            writer.name("img_detail")
            imgDetailAdapter.toJson(writer, value_.imgDetail)
            writer.name("img_id")
            // A null imgId or taskId is handed to the nullable adapter rather than being rejected
            // here.
            imgIdAdapter.toJson(writer, value_.imgId)
            writer.name("task_id")
            imgIdAdapter.toJson(writer, value_.taskId)
            writer.name("type")
            typeAdapter.toJson(writer, value_.type)
            writer.name("url")
            imgDetailAdapter.toJson(writer, value_.url)
            writer.name("whole_url")
            imgDetailAdapter.toJson(writer, value_.wholeUrl)
            writer.endObject()
        }

    /**
     * 40 = 21 for "GeneratedJsonAdapter(" + 18 for "Moment.MomentImage" + 1 for ")".
     */
    override fun toString(): String =
        buildString(40){append("GeneratedJsonAdapter(").append("Moment.MomentImage").append(')') }.toString()
}
