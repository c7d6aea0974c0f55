package app.fetch

import android.content.ContentResolver
import android.net.Uri
import request.FetchOptions

class AndroidResourceFetcher : Fetcher {
    override fun fetch(data: Any, options: FetchOptions): Any? {
        val uri = data as Uri
        // Needs a non-blank authority and exactly two path segments; anything else returns null.
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2) {
            val packageName = uri.authority ?: ""
            val res= options.context.packageManager.getResourcesForApplication(packageName)
            // Path segments are <type>/<name>; resolve them to a numeric resource id
            val id = res.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
            // An id of 0 means no such resource, so this throws rather than building a URI with id
            // 0.
            check(id != 0) { "Invalid android.resource URI: $uri" }
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${packageName}/${id}")
        } else {
            null
        }
    }
}
