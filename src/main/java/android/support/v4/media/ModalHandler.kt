/*
 * Bundles more callbacks behind one class, chosen by the constructor's type value. parse builds a
 * RolloutAssignment from JSON, apply encodes a SessionEvent to bytes, and provide returns text
 * based on the installer package. onCompleted toggles event logging, starts the detection task
 * that runs every 500 ms, or loads parameter and rule settings, each under CrashShieldHandler
 * guards. ModalAdapter's companion uses prefixWith here to build its missing-field messages. The
 * companion also holds small helpers for maps, string builders and encoding.
 */
package android.support.v4.media

import android.content.Context
import android.util.JsonReader
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import anr.AnrDetector
import anr.AnrHandler
import collections.MapUtils
import com.facebook.FacebookSdk
import com.facebook.q_2
import com.google.android.gms.internal.play_billing.zzgr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import crashshield.CrashShieldHandler
import encoders.ObjectEncoder
import encoding.EncoderContext
import app.json.ValueWriter
import events.SessionEvent
import executors.MainExecutor
import functions.ValueListener
import integrity.ParamListManager
import integrity.RuleManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.j_2
import logging.EventLoggingState
import org.json.JSONArray
import report.RolloutAssignment
import report.RolloutVariant
import serialization.JsonTransform
import sessions.SessionEvents
import settings.AppSettings
import settings.AppSettingsManager
import settings.FeatureManager
import settings.Utils
import transport.PayloadTransformer
import tuples.KeyValue
import versions.LibraryVersion

// The type value picks which behavior each callback method runs.
class ModalHandler(@JvmField val type: Int) : Interpolator, LibraryVersion.ContextNameProvider, ComponentFactory,
    FeatureManager.Callback, Continuation<Any?, Any?>, PayloadTransformer, JsonTransform.ObjectParser {
    /**
     * Unlike ModalAdapter.parse, this ignores type and always reads a RolloutAssignment. Unknown
     * keys are skipped.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        val builder = RolloutAssignment.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            val nextName: String = reader.nextName()

            when (nextName) {
                "parameterKey" -> {
                    val parameterKey: String =
                        reader.nextString() ?: throw NullPointerException("Null parameterKey")
                    builder.parameterKey = parameterKey
                }

                "parameterValue" -> {
                    val parameterValue: String =
                        reader.nextString() ?: throw NullPointerException("Null parameterValue")
                    builder.parameterValue = parameterValue
                }

                "rolloutVariant" -> {
                    // rolloutVariant is a nested object, read to its end before the outer loop
                    // goes on. Both of its ids are required, and a missing one throws right away
                    // without waiting for the outer object to finish.
                    reader.beginObject()
                    var variantId: String? = null
                    var rolloutId: String? = null
                    while (reader.hasNext()) {
                        val innerName: String = reader.nextName()

                        if ("rolloutId" != innerName) {
                            if ("variantId" != innerName) {
                                reader.skipValue()
                            } else {
                                val nextVariantId: String
                                nextVariantId =
                                    reader.nextString() ?: throw NullPointerException("Null variantId")
                                variantId = nextVariantId
                            }
                        } else {
                            val nextRolloutId: String
                            nextRolloutId =
                                reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            rolloutId = nextRolloutId
                        }
                    }
                    reader.endObject()
                    if (rolloutId != null && variantId != null) {
                        builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                    } else {
                        val sb = StringBuilder()
                        if (rolloutId == null) {
                            sb.append(" rolloutId")
                        }
                        if (variantId == null) {
                            sb.append(" variantId")
                        }
                        // For example, a variant holding only variantId fails with "Missing
                        // required properties: rolloutId".
                        throw IllegalStateException(prefixWith("Missing required properties:", sb))
                    }
                }

                "templateVersion" -> {
                    builder.templateVersion = reader.nextLong()
                    // Bit 1 of builder.setFlags records that templateVersion was read, since a
                    // Long field cannot be null to show it is absent.
                    builder.setFlags = 1 or builder.setFlags
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return builder.build()
    }

    override fun apply(input: Any?): Any? {
        // The input must be a SessionEvent, or the cast throws ClassCastException. If encoding
        // throws IOException, the bytes written up to that point are still returned.
        val event: SessionEvent = input as SessionEvent

        val encoder = SessionEvents.encoder

        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            encoder.encode(event, byteArrayOutputStream)
        } catch (unused: IOException) {
        }

        return byteArrayOutputStream.toByteArray()
    }

    override fun provide(context: Context): String {
        // getInstallerPackageName returns null when no installer is recorded. In that case the
        // result is an empty string.
        var installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)

        installerPackageName?.let {
            return FirebaseCommonRegistrar.a(it)
        }
        return ""
    }

    /**
     * Type 13 is the only branch that acts on false as well, mirroring enabled into
     * EventLoggingState in both directions. The other branches act only when enabled is true.
     */
    override fun onCompleted(enabled: Boolean) {
        when (type) {
            13 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(EventLoggingState::class.java)) {
                        try {
                            EventLoggingState.enabled.set(true)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(EventLoggingState::class.java, e)
                        }
                    }
                } else {
                    if (!CrashShieldHandler.isObjectCrashing(EventLoggingState::class.java)) {
                        try {
                            EventLoggingState.enabled.set(false)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(EventLoggingState::class.java, e)
                        }
                    }
                }
            }

            22 -> {
                if (enabled) {
                    // The class lock, together with started.getAndSet(true), makes the body run at
                    // most once per process. A second callback sees true and skips it.
                    synchronized(AnrHandler::class.java) {
                        if (!CrashShieldHandler.isObjectCrashing(AnrHandler::class.java)) {
                            try {
                                if (!AnrHandler.started.getAndSet(true)) {
                                    if (q_2.c()) {
                                        AnrHandler.sendReports()
                                    }
                                    if (!CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
                                        try {
                                            // The detection task runs at once, then again 500 ms
                                            // after each run finishes. Because the delay is fixed,
                                            // slow runs push later ones back rather than
                                            // overlapping.
                                            AnrDetector.scheduler.scheduleWithFixedDelay(
                                                AnrDetector.detectionTask, 0L, 500L, TimeUnit.MILLISECONDS
                                            )
                                        } catch (e: Throwable) {
                                            CrashShieldHandler.handleThrowable(AnrDetector::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(AnrHandler::class.java, e)
                            }
                        }
                    }
                }
            }

            27 -> {
                if (enabled) {
                    FacebookSdk.o = true
                }
            }

            28 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(ParamListManager::class.java)) {
                        try {
                            // The work is skipped once the feature is already enabled, so the
                            // settings are loaded only while the flag is false.
                            if (!ParamListManager.enabled) {
                                val manager = ParamListManager
                                if (!CrashShieldHandler.isObjectCrashing(manager)) {
                                    try {
                                        val settings: AppSettings? =
                                            AppSettingsManager.querySettings(FacebookSdk.b(), false)
                                        if (settings != null) {
                                            val paramList: JSONArray? = settings.paramList
                                            var set: HashSet<String>? = null
                                            if (!CrashShieldHandler.isObjectCrashing(manager)) {
                                                try {
                                                    // A parse error yields an empty set instead of an
                                                    // exception. A null result from jsonArrayToSet does
                                                    // the same.
                                                    val parsed: HashSet<String> = try {
                                                        Utils.jsonArrayToSet(paramList) ?: HashSet()
                                                    } catch (e: Exception) {
                                                        HashSet()
                                                    }
                                                    set = parsed
                                                } catch (e: Throwable) {
                                                    CrashShieldHandler.handleThrowable(manager, e)
                                                }
                                            }
                                            // When settings are null, params keeps its earlier
                                            // value.
                                            ParamListManager.params = set
                                        }
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(manager, e)
                                    }
                                }
                                // The feature is enabled only when the loaded parameter set is
                                // non-empty.
                                ParamListManager.enabled = !ParamListManager.params!!.isEmpty()
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(ParamListManager::class.java, e)
                        }
                    }
                }
            }

            else -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(RuleManager::class.java)) {
                        try {
                            val manager = RuleManager
                            if (!CrashShieldHandler.isObjectCrashing(manager)) {
                                try {
                                    val settings: AppSettings? =
                                        AppSettingsManager.querySettings(FacebookSdk.b(), false)
                                    // When settings are null, RuleManager.rules keeps any earlier
                                    // value.
                                    if (settings != null) {
                                        RuleManager.rules = settings.ruleConfig
                                    }
                                } catch (e: Throwable) {
                                    CrashShieldHandler.handleThrowable(manager, e)
                                }
                            }
                            // Any non-null rules enable the manager, even when they came from an
                            // earlier load.
                            if (RuleManager.rules != null) {
                                RuleManager.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(RuleManager::class.java, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 14 returns the MainExecutor singleton. Type 12 and every other type build their result
     * from the container through the registrars.
     */
    override fun create(container: ComponentContainer): Any? {
        when (type) {
            12 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }

            14 -> {
                return MainExecutor.INSTANCE
            }

            else -> {
                return FirebaseSessionsRegistrar.d(container)
            }
        }
    }

    override fun getInterpolation(fraction: Float): Float {
        return when (type) {
            5 -> Transition.h(fraction)
            else -> Transition.g(fraction)
        }
    }

    /**
     * The task's result is ignored, and the continuation always returns 403.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    companion object {
        @JvmStatic
        fun hashAndMultiply(i: Int, i2: Int, i3: Int): Int {
            // Integer.hashCode returns the int itself. For example, hashAndMultiply(5, 1, 31) is
            // (5 + 1) * 31 = 186.
            return (Integer.hashCode(i) + i2) * i3
        }

        @JvmStatic
        fun appendChecked(i: Int, field: String, field2: String): String {
            val sb: String = StringBuilder(i).append(field).toString()
            j_2.e(sb, field2)
            return sb
        }

        @JvmStatic
        fun concatTwo(first: String, second: String): String {
            return first + second
        }

        @JvmStatic
        fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun prefixWith(prefix: String, builder: StringBuilder): String {
            // The builder is passed as Any, so its toString is appended. For example,
            // prefixWith("Missing required properties:", " arch") gives "Missing required
            // properties: arch".
            return java.lang.StringBuilder(prefix).append(builder as Any).toString()
        }

        @JvmStatic
        fun appendLongAndString(builder: StringBuilder, l: Long, suffix: String): String {
            // The caller's builder is changed in place and keeps l and suffix after the call
            // returns.
            builder.append(l)

            builder.append(suffix)

            return builder.toString()
        }

        @JvmStatic
        fun appendIntAndString(builder: StringBuilder, suffix: String, i: Int): String {
            builder.append(i)

            builder.append(suffix)

            return builder.toString()
        }

        @JvmStatic
        fun newBuilderWith(i: Int, prefix: String, suffix: String): java.lang.StringBuilder {
            // For example, (3, "n=", ";") gives "n=3;".
            return StringBuilder(prefix).append(i).append(suffix)
        }

        @JvmStatic
        fun newSingleEntryMap(type: Class<*>, encoder: ObjectEncoder): HashMap<Class<*>, ObjectEncoder> {
            val hashMap = HashMap<Class<*>, ObjectEncoder>()
            // The map starts with exactly one entry, and callers may add more since it is a
            // mutable HashMap.
            hashMap[type] = encoder

            return hashMap
        }

        @JvmStatic
        fun pairToMap(key: String, value: Int?): Map<String, Int?> {
            return MapUtils.singletonMapOf(KeyValue(key, value))
        }

        @JvmStatic
        fun invokeSum(i: Int, i2: Int, listener: ValueListener) {
            // The sum uses Int arithmetic and wraps on overflow. For example, Int.MAX_VALUE + 1
            // reaches the listener as Int.MIN_VALUE.
            listener.invoke(i + i2)
        }

        @JvmStatic
        fun putTwoEntries(i: Int, map: HashMap<String, Int>, key1: String, i2: Int, key2: String) {
            // If key1 equals key2, the second put wins and the map keeps i2.
            map[key1] = i
            map[key2] = i2

        }

        @JvmStatic
        @Throws(IOException::class)
        fun encodeInt(i: Int, objectEncoderContext: EncoderContext, jsonWriter: ValueWriter){
            // The index is written first, and then the value is closed with finishValue rather
            // than a string.
            objectEncoderContext.writeIndex(jsonWriter, i)
            jsonWriter.finishValue()
        }

        @JvmStatic
        fun sumEncodedSizes(i2: Int, i3: Int, i: Int): Int {
            return zzgr.zzz(i2) + i3 + i
        }

        @JvmStatic
        fun putTwoEntriesCopy(i: Int, map: HashMap<String, Int>, key1: String, i2: Int, key2: String) {
            // Behaves the same as putTwoEntries: when the keys are equal, i2 replaces i.
            map[key1] = i
            map[key2] = i2
        }
    }
}
