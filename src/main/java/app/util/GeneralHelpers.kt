/*
 * Gathers unrelated static helpers: code mappings, integer and float arithmetic, string building,
 * parcel reading and error-level parsing. It also holds one class that implements several callback
 * interfaces, where the integer kind picks the behavior of applyTask and getInterpolation. Several
 * interface methods simply forward to a library call. Unrecognized codes in the mapping helpers
 * throw NullPointerException instead of returning a default.
 */
package app.util

import android.content.Context
import android.os.Parcel
import android.text.Editable
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzfk
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.android.recaptcha.internal.zzjg
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentFactory
import components.RolesFragment
import deferred.ClientProvider
import deferred.DeferredValue
import functions.BinaryFunction
import hooks.Hooks
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Intrinsics
import setup.SetupToken
import startup.StartupTask
import versions.VersionComponent

// kind selects what applyTask and getInterpolation do
class GeneralHelpers(@JvmField val kind: Int) : Interpolator, VersionComponent.Extractor,
    ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, Hooks.Listener,
    DeferredValue.Handler, ComponentFactory {

    /**
     * The token is not used; kind 28 falls into the default branch of both applyTask and
     * getInterpolation.
     */
    constructor(token: SetupToken) : this(28)

    companion object {
        @JvmStatic
        fun mapToCode(port: Int): Int {
            // For example, mapToCode(4) returns 2, and any value outside 1..4, such as 0, throws
            // NullPointerException.
            return when (port) {
                1 -> 1
                2 -> 0
                3 -> 3
                4 -> 2
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun eventTypeName(eventType: Int): String {
            // Only 1 and 2 have names; other values throw instead of returning a fallback.
            return when (eventType) {
                1 -> {
                    "MOBILE_APP_INSTALL"
                }
                2 -> {
                    "CUSTOM_APP_EVENTS"
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }

        @JvmStatic
        fun mapCode(port: Int): Int {
            // Identity for 1 and 2; any other input throws NullPointerException.
            return when (port) {
                1 -> 1
                2 -> 2
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun lerp(value: Float, fromMin: Float, fromMax: Float, toMin: Float): Float {
            // fromMax acts as a scale factor, so lerp(3f, 1f, 2f, 10f) = (3 − 1) × 2 + 10 = 14.
            return (value - fromMin) * fromMax + toMin
        }

        @JvmStatic
        fun combineHash(hashA: Int, hashB: Int, prime: Int): Int {
            // The three terms are summed in Int arithmetic, so a large result wraps on overflow.
            return zzjg.zzx(hashA) + hashB + prime
        }

        @JvmStatic
        fun scaleAndOffset(value: Int, scale: Int, divisor: Int, offset: Int): Int {
            // Multiplication comes before the integer division, so scaleAndOffset(5, 3, 2, 1) = 1
            // + 15 / 2 = 8; a divisor of 0 throws ArithmeticException.
            return offset + value * scale / divisor
        }

        @JvmStatic
        fun hashListScaled(items: List<*>, hash: Int, scale: Int): Int {
            // List.hashCode depends on element order and content; the sum and the product wrap on
            // Int overflow.
            return (items.hashCode() + hash) * scale
        }

        @JvmStatic
        fun readWrapper(parcel: Parcel): IObjectWrapper {
            // The parcel is recycled after the single read, so the caller must not use it again.
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }


        @JvmStatic
        fun appendExceptionLabel(exception: RecyclerView, labelBuilder: StringBuilder): String {
            // Mutates labelBuilder and returns all of its contents, including any text it already
            // held.
            labelBuilder.append(exception.exceptionLabel())
            return labelBuilder.toString()
        }

        @JvmStatic
        fun appendLong(prefix: String, value: Long): String {
            val labelBuilder = StringBuilder(prefix)
            labelBuilder.append(value)
            return labelBuilder.toString()
        }


        @JvmStatic
        fun concatThree(a: String?, b: String?, c: String?): String {
            // A null argument becomes the text "null" through string concatenation.
            return a + b + c
        }


        @JvmStatic
        fun appendTwo(builder: StringBuilder, a: String?, b: String?): String {
            builder.append(a)
            builder.append(b)
            return builder.toString()
        }

        @JvmStatic
        fun appendChecked(builder: CharSequence?, middle: String?, condition: BinaryFunction<*, *, *>?, message: String?, throwable: CharSequence?): StringBuilder {
            // The result holds only throwable; builder, middle, condition and message are passed
            // only to the two Intrinsics.f calls.
            Intrinsics.f(builder, middle)
            Intrinsics.f(condition, message)
            return StringBuilder().append(throwable)
        }

        @JvmStatic
        fun concatFive(a: String, b: String?, c: String?, d: String?, e: String?): StringBuilder {
            return StringBuilder(a).append(b).append(c).append(d).append(e)
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any?, Any?>): MutableMap<Any?, Any?> {
            // The map is copied before it is wrapped, so later changes to the caller's map do not
            // show through; writes to the returned map throw UnsupportedOperationException.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun throwIfZero(value: Int, message: String?) {
            // Only zero throws; the NullPointerException has its stack trace sanitized using the
            // Intrinsics class name before it is thrown.
            if (value == 0) {
                val exception = NullPointerException(Intrinsics.createParameterIsNullExceptionMessage(message))
                Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun reportError(code: Int, prefix: String, tag: String?) {
            // The message is prefix followed by the decimal code, e.g. prefix "Error " and code 3
            // give "Error 3".
            zzfk.zzf(tag, java.lang.StringBuilder(prefix).append(code).toString())
        }

        @JvmStatic
        fun appendFour(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
            builder.append(a)
            builder.append(b)
            builder.append(c)
            builder.append(d)
        }

        @JvmStatic
        fun parseErrorCorrectionLevel(value: String?): Int {
            // The match is case-sensitive, so "l" throws IllegalArgumentException; L, M, Q and H
            // map to 1 through 4 in that order.
            if (value == null) {
                throw NullPointerException("Name is null")
            }
            return when (value) {
                "L" -> 1
                "M" -> 2
                "Q" -> 3
                "H" -> 4
                else -> throw IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.$value")
            }
        }
    }

    override fun apply(size: CornerSize): CornerSize {
        return MaskableFrameLayout.a(size)
    }
    override fun nameFor(context: Context): String {
        val ai = context.applicationInfo
        // Returns the target SDK as text, e.g. "34", or an empty string when applicationInfo is
        // null.
        return if (ai != null) Integer.toString(ai.targetSdkVersion) else ""
    }
    private fun ignoreValue(clientProvider: ClientProvider) {}

    override fun countLength(editable: Editable?): Int {
        return TextInputLayout.b(editable)
    }
    override fun getExecutor(provider: RolesFragment): Any {
        // A value from ExecutorsRegistrar.a.get() that is not a ScheduledExecutorService throws
        // ClassCastException.
        return ExecutorsRegistrar.a.get() as ScheduledExecutorService
    }

    override fun applyTask(provider: ClientProvider) {
        // Kind 24 ignores the provider; every other kind runs provider.get() as a StartupTask on
        // the calling thread, and a value of another type throws ClassCastException.
        when (kind) {
            24 -> {}
            else -> (provider.get() as StartupTask).run()
        }
    }

    override fun getInterpolation(input: Float): Float {
        return when (kind) {
            8 -> Transition.f(input)
            else -> Transition.b(input)
        }
    }
}
