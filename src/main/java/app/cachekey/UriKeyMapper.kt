/*
 * Builds image cache keys from Uri models; a model that is not a Uri makes the cast throw.
 */
package app.cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.Options

class UriKeyMapper : KeyMapper {

    override fun key(model: Any, options: Options): String {
        val uri = model as Uri
        // Resource URIs get the current night mode appended to the key.
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource content can differ by night mode, so the masked uiMode is appended. With
            // night mode on, the mask gives 32 (UI_MODE_NIGHT_YES), making the key "<uri>-32";
            // with it off, it gives 16.
            val nightMode =
                (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK).toString()
            "$uri-$nightMode"
        } else {
            uri.toString()
        }
    }
}
