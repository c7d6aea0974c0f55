/*
 * Reads and writes SignInParams as a JSON object whose thirteen keys match its property names.
 * fromJson records each known key's value and clears that key's bit in a 13-bit mask. When every
 * key was present it calls the primary constructor. Otherwise it calls a default-arguments
 * constructor found by reflection and cached in constructorRef, which fills each missing field
 * from the SignInParams defaults. Because those defaults read device settings, a partial JSON gets
 * the current device's values for the absent keys, and toJson always writes all thirteen keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignInParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignInParams>() {
    /**
     * Position here is what selectName returns: index i is handled by branch i and clears bit 1
     * shl i, so is_vpn at 7 clears 128 and referrer at 12 clears 4096.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "third_token",
        "third_platform",
        "email",
        "password",
        "third_did",
        "d_name",
        "sim_country",
        "is_vpn",
        "d_model",
        "sys_version",
        "lang",
        "timezone",
        "referrer",
    )

    /**
     * This one string adapter is shared by all twelve string fields, and the int adapter below
     * serves only is_vpn.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "third_token",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "is_vpn",
    )

    /**
     * Set on the first call that takes the reflective path and volatile so other threads see it;
     * concurrent first calls at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<SignInParams>? = null

    override fun fromJson(reader: JsonReader): SignInParams {
        // Strings start null; a null that reaches the reflected constructor keeps its mask bit
        // set, so the constructor computes the default instead.
        var thirdToken: String? = null
        var thirdPlatform: String? = null
        var email: String? = null
        var password: String? = null
        var thirdDid: String? = null
        var dName: String? = null
        var simCountry: String? = null
        // Starts at 0 rather than null because its constructor slot is a primitive int, and
        // reflection cannot pass null into a primitive parameter.
        var isVpn: Int? = 0
        var dModel: String? = null
        var sysVersion: String? = null
        var lang: String? = null
        var timezone: String? = null
        var referrer: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        // Moshi's beginObject throws when the next token is not an object, so arrays or bare
        // values never reach the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options list are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    thirdToken = stringAdapter.fromJson(reader)
                    // An explicit null is rejected with an error naming the key, whereas an absent
                    // key keeps its bit set and falls back to the default; a repeated key keeps
                    // its last value.
                    if (thirdToken == null) {
                        throw Util.unexpectedNull("third_token", "third_token", reader)
                    }
                    // Bit 0 is third_token; each later branch clears the next bit up, ending at
                    // bit 12 for referrer.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    thirdPlatform = stringAdapter.fromJson(reader)
                    if (thirdPlatform == null) {
                        throw Util.unexpectedNull("third_platform", "third_platform", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    thirdDid = stringAdapter.fromJson(reader)
                    if (thirdDid == null) {
                        throw Util.unexpectedNull("third_did", "third_did", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    dName = stringAdapter.fromJson(reader)
                    if (dName == null) {
                        throw Util.unexpectedNull("d_name", "d_name", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    simCountry = stringAdapter.fromJson(reader)
                    if (simCountry == null) {
                        throw Util.unexpectedNull("sim_country", "sim_country", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    isVpn = intAdapter.fromJson(reader)
                    if (isVpn == null) {
                        throw Util.unexpectedNull("is_vpn", "is_vpn", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    dModel = stringAdapter.fromJson(reader)
                    if (dModel == null) {
                        throw Util.unexpectedNull("d_model", "d_model", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    sysVersion = stringAdapter.fromJson(reader)
                    if (sysVersion == null) {
                        throw Util.unexpectedNull("sys_version", "sys_version", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    lang = stringAdapter.fromJson(reader)
                    if (lang == null) {
                        throw Util.unexpectedNull("lang", "lang", reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    timezone = stringAdapter.fromJson(reader)
                    if (timezone == null) {
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                    }
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    referrer = stringAdapter.fromJson(reader)
                    if (referrer == null) {
                        throw Util.unexpectedNull("referrer", "referrer", reader)
                    }
                    mask0 = mask0 and 4096.inv()
                }
            }
        }
        reader.endObject()

        // -8192 is -1 with bits 0 to 12 cleared, so all thirteen keys appeared and the casts
        // cannot see null; if only referrer is missing, bit 12 stays set, mask0 is -4096 and the
        // reflective path runs.
        if (mask0 == -8192) {
            @Suppress("UNCHECKED_CAST")
            return SignInParams(
                third_token = thirdToken as String,
                third_platform = thirdPlatform as String,
                email = email as String,
                password = password as String,
                third_did = thirdDid as String,
                d_name = dName as String,
                sim_country = simCountry as String,
                is_vpn = isVpn as Int,
                d_model = dModel as String,
                sys_version = sysVersion as String,
                lang = lang as String,
                timezone = timezone as String,
                referrer = referrer as String,
            )
        } else {
            // The volatile field is read once into a local before the null check.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Thirteen property types in declaration order, then the Int mask and the marker
                // class; if this list stops matching the SignInParams parameters, the lookup
                // throws NoSuchMethodException.
                localConstructor =
                    SignInParams::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            }
            // Arguments follow the same order, mask0 marks which take defaults, and the final null
            // fills the marker slot; for example, with only email and password present, bits 2 and
            // 3 are clear and every other field, including third_did and timezone, is computed on
            // this device.
            val temp =
                localConstructor.newInstance(
                    thirdToken,
                    thirdPlatform,
                    email,
                    password,
                    thirdDid,
                    dName,
                    simCountry,
                    isVpn,
                    dModel,
                    sysVersion,
                    lang,
                    timezone,
                    referrer,
                    mask0,
                    null,
                )
            return temp as SignInParams
        }
    }

    override fun toJson(writer: JsonWriter, value: SignInParams?) {
        // Null is refused rather than written; callers that may pass null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Every key is written whatever its value, including email and password, in the same order
        // as options.
        writer.beginObject()
        writer.name("third_token")
        stringAdapter.toJson(writer, value.third_token)
        writer.name("third_platform")
        stringAdapter.toJson(writer, value.third_platform)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("third_did")
        stringAdapter.toJson(writer, value.third_did)
        writer.name("d_name")
        stringAdapter.toJson(writer, value.d_name)
        writer.name("sim_country")
        stringAdapter.toJson(writer, value.sim_country)
        writer.name("is_vpn")
        intAdapter.toJson(writer, value.is_vpn)
        writer.name("d_model")
        stringAdapter.toJson(writer, value.d_model)
        writer.name("sys_version")
        stringAdapter.toJson(writer, value.sys_version)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("referrer")
        stringAdapter.toJson(writer, value.referrer)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SignInParams)"
    }
}
