/*
 * Maps raw data by kind: kind 0 wraps a ByteArray in a ByteBuffer that shares the array, and any
 * other kind parses a String as a Uri.
 */
package app.fetch

import android.net.Uri
import java.nio.ByteBuffer
import request.FetchOptions

class ParsingMapper(private val kind: Int) : Fetcher {
    override fun fetch(data: Any, options: FetchOptions): Any {
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            else -> Uri.parse(data as String)
        }
    }
}
