package app.util2

import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * The low 32 bits of the seed become state1 and the high 32 bits state2; for example, seed
 * 0x1_00000002 gives state1 = 2 and state2 = 1.
 */
public fun createXorShift(seed: Long): XorShiftRandom {
    val state1 = seed.toInt()
    val state2 = (seed shr 32).toInt()
    val random = XorShiftRandom().apply {
        setState(state1, state2, 0, 0, state1.inv(), (state1 shl 10) xor (state2 ushr 4))
    }
    require((state2 or state1 or state1.inv()) != 0) { "Initial state must have at least one non-zero element." }
    // Discard the first outputs of the generator
    repeat(64) { random.nextInt() }
    return random
}

/**
 * Builds one Bundle per event, in list order, under the keys event_type and event_timestamp. An
 * empty list gives an empty ArrayList.
 */
public inline fun ArrayList<TrackEvent>.toEventBundles(): ArrayList<Bundle> = map { event ->
    Bundle().apply {
        putInt("event_type", event.type)
        putLong("event_timestamp", event.timestamp)
    }
}.toCollection(ArrayList())

@PublishedApi
internal fun Throwable.addSuppressed(other: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when given the same instance, so
    // self-suppression is skipped.
    if (this !== other) {
        addSuppressed(other)
    }
}

/**
 * Marks this buffer as finished and returns it, or [ChunkBuffer.EMPTY] when nothing remains to be read.
 */
public fun ChunkBuffer.finishOrEmpty(): ChunkBuffer {
    flush()
    // The buffer is flagged finished even when EMPTY is returned in its place.
    setFinished(true)
    return if (readRemaining <= 0) ChunkBuffer.EMPTY else this
}

/** Converts [value] in the specified [sourceUnit] to the specified [targetUnit]. */
public fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or Long.MAX_VALUE on
    // overflow; for example, 1500 milliseconds to seconds gives 1.
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}

/**
 * Copies all bytes from this stream to [out] and returns the number of bytes copied.
 *
 * The stream is not closed by this function.
 *
 * If any I/O error occurs, the exception is thrown, and some bytes may have already been copied from input to output.
 *
 * @param bufferSize the size of the buffer to use for copying
 */
public fun InputStream.copyTo(out: OutputStream, bufferSize: Int): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    // The loop stops only on -1 (end of stream). A read of 0 bytes writes nothing and reads again.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

/** Creates new instance of [ChunkBuffer] */
public fun createBuffer(): ChunkBuffer = ChunkBuffer(10)

/** Creates a new [EnumEntryList] with given [entries]. */
@PublishedApi
internal fun <T: Enum<T>> enumEntries(entries: Array<out T>): EnumEntryList<T> = EnumEntryList(entries)

/** Checks whether [o1] and [o2] are equal or not in a null-safe manner. */
internal fun equalsNullable(o1: Any?, o2: Any?): Boolean = o1 === o2 || (o1 != null && o1 == o2)

/**
 * Returns a [Class] instance corresponding to the given [KClass] instance.
 * In case of primitive types it returns corresponding wrapper classes.
 */
@OptIn(ExperimentalStdlibApi::class)
public inline val <T : Any> KClass<T>.javaObjectType: Class<T>
    @JvmName("getJavaObjectType")
    get() {
        // Throws ClassCastException for a KClass that is not class-based.
        val thisJClass = (this as ClassBasedDeclarationContainer).jClass
        if (!thisJClass.isPrimitive) return thisJClass as Class<T>
        // Maps each primitive to its wrapper by JVM name; for example, int becomes Integer. Any
        // other name is returned unchanged.
        return when (thisJClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> thisJClass
        } as Class<T>
    }


/**
 * Returns a [Class] instance corresponding to the given [KClass] instance.
 */
public inline val <T : Any> KClass<T>.java: Class<T>
    @JvmName("getJavaClass")
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Reads only the first n entries, so all three arrays need at least n elements. Steps 1 and 2 add
 * [index], steps 3 to 5 add .name (or a bare '.' when the name is null), and other steps add
 * nothing. For example, steps [1, 3], indices [0, _] and names [null, "a"] give "$[0].a".
 */
internal fun buildPathString(n: Int, steps: IntArray, names: Array<String?>, indices: IntArray) =
    buildString {
        append('$')
        for (i in 0 until n) {
            when (steps[i]) {
                1, 2 -> append('[').append(indices[i]).append(']')
                3, 4, 5 -> names[i]?.let { append('.').append(it) } ?: append('.')
            }
        }
    }

/**
 * Creates a lazy value without thread synchronization.
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)

public fun Random.Default.randomInt(range: IntRange): Int = nextInt(range)

public fun InputStream.readBytes(): ByteArray {
    // Presizes to the larger of DEFAULT_BUFFER_SIZE and available(); available() is only an
    // estimate. The stream is not closed.
    val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
    this.copyTo(buffer, DEFAULT_BUFFER_SIZE)
    return buffer.toByteArray()
}


fun Exception.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    // Flushes so everything printed is in sw before it is read.
    pw.flush()
    return sw.toString()
}

/**
 * Starts a coroutine with the specified [receiver] and this block as its body, resuming it through its interceptor.
 * The [completion] continuation is the continuation to invoke when the coroutine completes with result or exception.
 * If starting fails, [completion] is resumed with the exception and the exception is rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
internal fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    runSafely(completion) {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    }
}

@PublishedApi
internal inline fun <R> runSafely(completion: Continuation<*>, block: () -> R) {
    // Catches every Throwable, including cancellation. The error goes to completion and is also
    // rethrown, so the caller sees it too.
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWithException(e)
        throw e
    }
}

public fun <T> Array<T?>.clearArrayElement(index: Int) {
    // Indices at or past size are ignored; a negative index still throws
    // ArrayIndexOutOfBoundsException.
    if (index < size) {
        this[index] = null
    }
}
