/*
 * Turns a local Uri with no scheme, or the file scheme, and an absolute path into a File, and
 * returns null otherwise.
 */
package app.fetch

import android.net.Uri
import java.io.File
import request.FetchOptions
import util.UriHelper

class UriToFileMapper : Fetcher {
    override fun fetch(data: Any, options: FetchOptions): Any? {
        val uri = data as Uri
        if (!UriHelper.isRemote(uri) && uri.scheme.let { it == null || it == "file" }) {
            val path = (uri.path ?: "")
            if (path.length > 0 && path.startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                    return if (uri.scheme == "file") uri.path?.let { File(it) } else File(uri.toString())
            }
        }
        return null
    }
}
