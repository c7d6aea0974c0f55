// Stand-in for the app's backend, for tests and the start command: JSON text in and out with Moshi
// (plain maps and lists), and the placeholder files the seed data points at.
package standin

import com.squareup.moshi.Moshi
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object JsonText {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    fun parse(text: String): Any? = adapter.fromJson(text)

    /**
     * Null map values are left out, so the app's models take their defaults. Whole numbers parsed
     * from the seed (Double) are written without a fraction.
     */
    fun write(value: Any?): String = adapter.toJson(clean(value))

    private fun clean(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> value.entries.associate { it.key to clean(it.value) }
        is List<*> -> value.map(::clean)
        else -> value
    }
}

/** Files under files/seed/: a flat coloured PNG per name, or an empty Lottie animation (.json). */
object SeedImages {
    fun make(name: String): Pair<String, ByteArray> {
        if (name.endsWith(".json")) {
            val lottie = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"nm":"stand-in","ddd":0,"assets":[],"layers":[]}"""
            return "application/json" to lottie.toByteArray()
        }
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(name.hashCode() or 0x404040)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return "image/png" to out.toByteArray()
    }
}
