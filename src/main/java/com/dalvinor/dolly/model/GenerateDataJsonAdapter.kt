/*
 * Converts GenerateData to and from a JSON object with the keys cost, model_list and param_list,
 * handing each value to a Moshi adapter for its type. Reading walks the object once, skips unknown
 * keys, rejects explicit nulls and tracks in a bit mask whether cost was seen. If cost was seen,
 * the primary constructor runs directly. Otherwise a reflectively found constructor that takes the
 * mask lets GenerateData supply its own default price, and that constructor is cached for later
 * reads. Writing always emits all three keys in the same fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenerateDataJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateData>() {
    /**
     * The index order fixes the branch numbers in fromJson: 0 is cost, 1 model_list and 2
     * param_list, while selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cost", "model_list", "param_list")

    private val priceAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "price")

    private val modelCollectionsAdapter = moshi.adapter<ModelList>(ModelList::class.java, emptySet(), "modelCollections")

    private val parameterCollectionsAdapter = moshi.adapter<ParamList>(ParamList::class.java, emptySet(), "parameterCollections")

    /**
     * This is filled only on the first read that lacks cost; it is volatile so other threads see
     * the cached reference.
     */
    @Volatile
    private var generateDataConstructor: Constructor<GenerateData>? = null

    override fun fromJson(reader: JsonReader): GenerateData {
        // The 0 is only a placeholder: when cost is absent the mask stays -1, and the constructor
        // ignores this value and uses GenerateData's own default.
        var price: Int? = 0
        var modelCollections: ModelList? = null
        var parameterCollections: ParamList? = null
        // Set bits mark the parameters that take their defaults; -1 has every bit set, and -2
        // clears bit 0, the price slot, so input containing "cost":5 ends with mask -2.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = priceAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "cost", reader)
                    }
                    // Price was present, so the default must not be applied
                    mask = -2
                }
                1 -> {
                    modelCollections = modelCollectionsAdapter.fromJson(reader)
                    if (modelCollections == null) {
                        throw Util.unexpectedNull("modelCollections", "model_list", reader)
                    }
                }
                2 -> {
                    parameterCollections = parameterCollectionsAdapter.fromJson(reader)
                    if (parameterCollections == null) {
                        throw Util.unexpectedNull("parameterCollections", "param_list", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only price has a default here; a missing list throws missingProperty on either path,
        // whether or not cost was present.
        return if (mask == -2) {
            @Suppress("UNCHECKED_CAST")

            GenerateData(
                    price = price!!,
                    modelCollections = modelCollections ?: throw Util.missingProperty("modelCollections",
                            "model_list", reader),
                    parameterCollections = parameterCollections ?: throw Util.missingProperty("parameterCollections",
                            "param_list", reader)
            )
        } else {
            val localConstructor: Constructor<GenerateData>? = this.generateDataConstructor
            val constructor = if (localConstructor == null) {
                // The extra Int parameter receives the mask, and the marker type sets this
                // constructor apart from the primary one; its argument is passed as null below.
                val created = GenerateData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        ModelList::class.java,
                        ParamList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.generateDataConstructor = created
                created
            } else {
                localConstructor
            }
            constructor.newInstance(
                    price,
                    modelCollections ?: throw Util.missingProperty("modelCollections", "model_list", reader),
                    parameterCollections ?: throw Util.missingProperty("parameterCollections",
                            "param_list", reader),
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GenerateData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        priceAdapter.toJson(writer, value_.price)
        writer.name("model_list")
        modelCollectionsAdapter.toJson(writer, value_.modelCollections)
        writer.name("param_list")
        parameterCollectionsAdapter.toJson(writer, value_.parameterCollections)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the length of "GeneratedJsonAdapter(GenerateData)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GenerateData").append(')')
    }
}
