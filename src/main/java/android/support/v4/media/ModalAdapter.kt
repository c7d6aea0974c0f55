/*
 * Groups several unrelated callbacks in one class, and the constructor's kind value picks which
 * branch each callback method runs. parse reads a JSON object into either a BuildIdMapping or a
 * BinaryImage, and apply reduces a database Cursor to a value. onCompleted reacts to a
 * feature-check result by turning on crash, shield, event-list, redaction or monitoring features.
 * The crash-report branch is queued by the kind 23 branch of the same method, which loads settings
 * for three features at once. The companion holds small static helpers for string building,
 * hashing and encoding.
 */
package android.support.v4.media

import android.content.Context
import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import autolog.AutoLogger
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphRequestBatch
import com.facebook.q_2
import com.google.android.gms.internal.ads.zzfk
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import consent.ConsentError
import consent.ConsentInfo
import crash.CrashHandler
import crashshield.CrashShieldHandler
import encoding.EncoderContext
import app.json.ValueWriter
import files.NameFilter
import instrument.InstrumentData
import instrument.InstrumentFiles
import instrument.InstrumentSettings
import instrument.UploadCallback
import integrity.EventListManager
import integrity.RedactionManager
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.j_2
import monitoring.EventMonitor
import org.json.JSONException
import org.json.JSONObject
import persistence.EventStore
import report.BinaryImage
import report.BuildIdMapping
import report.ReportFormat
import serialization.JsonTransform
import settings.AppSettings
import settings.AppSettingsManager
import settings.FeatureCheck
import settings.FeatureManager
import settings.SettingsLoader
import settings.Utils
import settings.Validator
import transport.ErrorCallback
import versions.LibraryVersion

// The kind value picks which behavior each callback method runs.
class ModalAdapter(@JvmField val kind: Int) : Interpolator, LibraryVersion.ContextNameProvider,
    ConsentInfo.UpdateFailureListener, ComponentFactory, ErrorCallback,
    FeatureManager.Callback, EventStore.CursorFunction, JsonTransform.ObjectParser {
    /**
     * Kind 19 reads a BuildIdMapping and returns from inside the when; every other kind falls
     * through and reads a BinaryImage. Unknown keys are skipped, so extra fields in the JSON do no
     * harm.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        when (kind) {
            19 -> {
                reader.beginObject()
                var libraryName: String? = null
                var buildId: String? = null
                var arch: String? = null
                while (reader.hasNext()) {
                    val nextName: String = reader.nextName()


                    when (nextName) {
                        "libraryName" -> libraryName = reader.nextString()
                            ?: throw NullPointerException("Null libraryName")
                        "buildId" -> buildId = reader.nextString()
                            ?: throw NullPointerException("Null buildId")
                        "arch" -> arch = reader.nextString()
                            ?: throw NullPointerException("Null arch")
                        else -> reader.skipValue()
                    }
                }

                reader.endObject()
                // All three fields are required. Missing names are gathered into one message, so
                // the error lists every absent field at once; for example, an object with only
                // buildId fails with "Missing required properties: arch libraryName".
                if (arch != null && libraryName != null && buildId != null) {
                    return BuildIdMapping(arch, libraryName, buildId)
                }
                val sb = StringBuilder()
                if (arch == null) {
                    sb.append(" arch")
                }
                if (libraryName == null) {
                    sb.append(" libraryName")
                }
                if (buildId == null) {
                    sb.append(" buildId")
                }
                throw IllegalStateException(
                    ModalHandler.prefixWith(
                        "Missing required properties:", sb
                    )
                )
            }
        }

        reader.beginObject()
        // bit 1: baseAddress read, bit 2: size read
        var setFlags = 0.toByte()
        var size = 0L
        var baseAddress = 0L

        var name: String? = null
        var uuid: String? = null
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject()
                // The value 3 means both bits are set. name must also be present, but uuid is
                // optional and may stay null. For example, an object with only "name" leaves
                // setFlags at 0, and the message becomes "Missing required properties: baseAddress
                // size".
                if (setFlags.toInt() != 3 || name == null) {
                    val sb2 = StringBuilder()
                    if (setFlags.toInt() and 1 == 0) {
                        sb2.append(" baseAddress")
                    }
                    if (setFlags.toInt() and 2 == 0) {
                        sb2.append(" size")
                    }
                    if (name == null) {
                        sb2.append(" name")
                    }
                    throw IllegalStateException(
                        ModalHandler.prefixWith("Missing required properties:", sb2)
                    )
                }
                return BinaryImage(
                    name, uuid, baseAddress, size
                )
            }

            val fieldName: String = reader.nextName()

            when (fieldName) {
                "baseAddress" -> {
                    baseAddress = reader.nextLong()
                    setFlags = (setFlags.toInt() or 1).toByte()
                }

                "size" -> {
                    size = reader.nextLong()
                    setFlags = (setFlags.toInt() or 2).toByte()
                }

                "name" -> {
                    name = reader.nextString()
                        ?: throw NullPointerException("Null name")
                }

                "uuid" -> {
                    // The uuid arrives Base64-encoded and is decoded to bytes, then read as text
                    // in ReportFormat.CHARSET. It is not stored in its encoded form.
                    uuid = String(Base64.decode(reader.nextString(), 2), ReportFormat.CHARSET)
                }

                else -> reader.skipValue()
            }
        }
    }

    /**
     * The input must be a Cursor, or the cast throws ClassCastException. Kind 17 returns column 0
     * of the first row as a Long, or null when the cursor is empty. Every other kind returns
     * whether the cursor has at least one row.
     */
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        return when (kind) {
            17 -> if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else null
            else -> cursor.count > 0
        }
    }

    override fun provide(context: Context): String {
        // If applicationInfo is null, the result is an empty string rather than null, so callers
        // always get a String.
        return context.applicationInfo?.minSdkVersion?.toString() ?: ""
    }

    /**
     * Each branch acts only when enabled is true, so a false result leaves all state untouched.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            16 -> {
                if (enabled) {
                    // The shared lock makes sending pending reports and installing the handler
                    // happen once, even when several callbacks race. The previous default handler
                    // is given to the new CrashHandler before it replaces it.
                    synchronized(CrashHandler.LOCK) {
                        if (q_2.c()) {
                            CrashHandler.Reports.send()
                        }
                        if (CrashHandler.instance == null) {
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        InstrumentSettings.enabled = true
                        if (q_2.c() && !Utils.isRestricted()) {
                            // If the directory is null or cannot be listed, this yields an empty
                            // array, which leads to no requests and no batch.
                            val directory: File? = InstrumentFiles.getDirectory()
                            val files: Array<File> = if (directory == null) {
                                arrayOf()
                            } else {
                                directory.listFiles(NameFilter(2)) ?: arrayOf()
                            }
                            val list = ArrayList<GraphRequest>()
                            val length = files.size
                            for (i in 0 until length) {
                                val instrumentData = InstrumentData.Loader.load(files[i])
                                // Each valid file becomes one POST to the instruments path with
                                // the data under "crash_shield". A file whose JSON fails to build
                                // is dropped silently, and the rest still go out.
                                if (instrumentData.isValid()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", instrumentData.toString())
                                        list.add(
                                            GraphRequest.newPostRequest(
                                                null,
                                                String.format("%s/instruments", FacebookSdk.b()),
                                                json,
                                                UploadCallback(instrumentData)
                                            )
                                        )
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // An empty list is never sent; a non-empty one goes out as one batch
                            // on the FacebookSdk.d() executor. CrashShieldHandler.enabled is set
                            // after this whether or not any upload happened.
                            if (!list.isEmpty()) {
                                val batch = GraphRequestBatch(list)
                                Validator.requireNotEmpty(batch)
                                GraphRequestAsyncTask(batch).executeOnExecutor(FacebookSdk.d())
                            }
                        }
                        CrashShieldHandler.enabled = true
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
                }
            }

            // Queues three asynchronous settings loads. Each FeatureCheck pairs a feature with the
            // callback that runs once that feature's state is known. ModalAdapter(16) runs the
            // crash branch above, and ModalHandler(22) runs the detector branch of onCompleted in
            // ModalHandler.kt.
            23 -> if (enabled && q_2.c()) {
                SettingsLoader.loadAsync(
                    FeatureCheck(
                        ModalAdapter(16),
                        FeatureManager.Feature.CrashReport
                    )
                )
                SettingsLoader.loadAsync(
                    FeatureCheck(
                        CallbackDispatcher(20),
                        FeatureManager.Feature.ErrorReport
                    )
                )
                SettingsLoader.loadAsync(
                    FeatureCheck(
                        ModalHandler(22),
                        FeatureManager.Feature.AnrReport
                    )
                )
            }


            24 -> if (enabled) {
                FacebookSdk.q = true
            }

            25 -> if (enabled) {
                // Every access is guarded by CrashShieldHandler. A class already marked as
                // crashing is skipped, and a throwable is handed to handleThrowable rather than
                // thrown.
                if (!CrashShieldHandler.isObjectCrashing(EventListManager::class.java)) {
                    try {
                        if (!EventListManager.enabled) {
                            val manager = EventListManager
                            if (!CrashShieldHandler.isObjectCrashing(manager)) {
                                try {
                                    val settings: AppSettings? =
                                        AppSettingsManager.querySettings(FacebookSdk.b(), false)
                                    // When settings are null, the lists keep their old contents.
                                    // The flag then depends only on what was already loaded.
                                    if (settings != null) {
                                        manager.load(settings.eventLists)
                                    }
                                } catch (e: Throwable) {
                                    CrashShieldHandler.handleThrowable(manager, e)
                                }
                            }
                            // The feature counts as enabled only if at least one of the two entry
                            // lists is non-empty after loading.
                            EventListManager.enabled =
                                !EventListManager.primaryEntries.isEmpty() || !EventListManager.secondaryEntries.isEmpty()
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(EventListManager::class.java, e)
                    }
                }
            }


            26 -> if (enabled) {
                if (!CrashShieldHandler.isObjectCrashing(RedactionManager::class.java)) {
                    try {
                        RedactionManager.load()
                        // An empty result leaves RedactionManager.enabled unchanged, so it is not
                        // set to false either.
                        if (!RedactionManager.entries.isEmpty()) {
                            RedactionManager.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(RedactionManager::class.java, e)
                    }
                }
            }

            27 -> if (enabled) {
                AutoLogger.start()
            }

            else -> if (enabled) {
                if (!CrashShieldHandler.isObjectCrashing(EventMonitor::class.java)) {
                    try {
                        EventMonitor.enabled = true
                        EventMonitor.start()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(EventMonitor::class.java, e)
                    }
                }
            }
        }
    }

    /**
     * Kind 12 returns the shared executor held by ExecutorsRegistrar.c, cast to
     * ScheduledExecutorService. Kinds 21 and 22 and every other kind delegate to the registrars
     * with the container.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            12 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService?
            21 -> return FirebaseSessionsRegistrar.f(container)
            22 -> return FirebaseSessionsRegistrar.a(container)

            else -> return TransportRegistrar.b(container)
        }
    }

    /**
     * Errors passed here are ignored.
     */
    override fun onError(error: Exception) {
    }

    override fun getInterpolation(fraction: Float): Float {
        return Transition.e(fraction)
    }

    /**
     * A consent update failure is ignored, with no retry or logging.
     */
    override fun onConsentInfoUpdateFailure(error: ConsentError) {

    }

    companion object {
        @JvmStatic
        fun hashBoolean(i: Int, i2: Int, z: Boolean): Int {
            // Boolean.hashCode gives 1231 for true and 1237 for false. For example, hashBoolean(3,
            // 31, true) is (1231 + 3) * 31 = 38254.
            return (java.lang.Boolean.hashCode(z) + i) * i2
        }

        @JvmStatic
        fun unboxChecked(integer: Int?, type: String, superclass: String, expectedSupertype: String, actualType: String): Int {
            // The value is unboxed first, so a null integer throws NullPointerException before
            // either j_2.d call runs.
            val intValue: Int = integer!!
            j_2.d(type, superclass)

            j_2.d(expectedSupertype, actualType)

            return intValue
        }

        @JvmStatic
        fun concatIntsAndString(i: Int, i2: Int, str: String, str2: String): String {
            // The arguments are placed in the order str, i, str2, i2. For example, (1, 2, "a",
            // "b") gives "a1b2".
            return java.lang.StringBuilder(str).append(i).append(str2).append(i2).toString()
        }

        @JvmStatic
        fun concatThree(a: String, s: String, s1: String): String {
            return java.lang.StringBuilder(a).append(s).append(s1).toString()
        }

        @JvmStatic
        fun appendAfterChecks(
            base: CharSequence,
            field1: String,
            expectedBase: CharSequence,
            field2: String,
            missing: CharSequence
        ): StringBuilder {
            j_2.f(base, field1)
            j_2.f(expectedBase, field2)
            // base and expectedBase go only to j_2.f. The returned builder holds just missing.
            return StringBuilder().append(missing)
        }

        @JvmStatic
        fun builderOf(prefix: String): StringBuilder {
            return StringBuilder().append(prefix)
        }

        @JvmStatic
        fun builderWithInts(prefix1: String, count: Int, prefix2: String, missing1: String, missing2: Int): StringBuilder {
            // The output order is prefix1, count, prefix2, missing2, missing1, which is not the
            // parameter order.
            return StringBuilder(prefix1).append(count).append(prefix2).append(missing2).append(missing1)
        }

        @JvmStatic
        fun concatPair(
            condition: String,
            y: String
        ): StringBuilder {
            return StringBuilder().append(condition).append(y)
        }

        @JvmStatic
        fun concatTriple(
            className: String,
            seed1: String,
            seed2: String,
        ): StringBuilder {
            return StringBuilder(className).append(seed1).append(seed2)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun encodeIntAndString(i: Int, objectEncoderContext: EncoderContext, jsonWriter: ValueWriter, s: String){
            // The index is written before the string, and the value depends on that order.
            objectEncoderContext.writeIndex(jsonWriter, i)
            jsonWriter.writeString(s)
        }

        @JvmStatic
        fun logConcatenated(s: String?, sdkVersion: String, tag: String,){
            // Kotlin string concatenation turns a null s into the text "null". For example,
            // sdkVersion "v" with a null s logs "vnull" under tag.
            zzfk.zzf(tag, sdkVersion + s)
        }
    }
}
