/*
 * JSON callback that builds an m_2 from a profile response and passes it, together with true, to
 * com.facebook.n_2.d.a().a. A response without an id is ignored. A missing profile_picture leaves
 * the picture Uri null.
 */
package app.session

import android.net.Uri
import app.util.RequestUtils
import com.facebook.m_2
import org.json.JSONObject

class ProfileFetchCallback : RequestUtils.JsonCallback {

    override fun onCompleted(json: JSONObject?) {
        json ?: return
        // optString with a null fallback returns null for a missing id, which ends the callback
        // before any profile is built.
        val id = json.optString("id", null) ?: return
        val firstName = json.optString("first_name")
        val middleName = json.optString("middle_name")
        val lastName = json.optString("last_name")
        val name = json.optString("name")
        val linkStr = json.optString("link")
        val link = if (linkStr != null) Uri.parse(linkStr) else null
        // This key also uses a null fallback, so a missing picture yields a null Uri instead of a
        // parse of an empty string.
        val pictureStr = json.optString("profile_picture", null)
        val pictureUri = if (pictureStr != null) Uri.parse(pictureStr) else null
        val profile = m_2(id, firstName, middleName, lastName, name, link, pictureUri)
        com.facebook.n_2.d.a().a(profile, true)
    }

    override fun onError(error: ProfileError?) {
        error.toString()
    }
}
