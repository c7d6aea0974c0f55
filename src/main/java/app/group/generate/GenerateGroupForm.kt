package app.group.generate

import android.net.Uri
import app.model.ImageUri
import app.model.Relation
import com.dalvinor.dolly.model.GroupRolesDetail

/**
 * The group being composed, as the screens fill it in and GroupCreate stores it.
 */
class GenerateGroupForm {
    var avatar: Uri? = null
    var groupName = ""
    var describe = ""
    var background = ""
    var category = 1
    var isPublic = false
    var nsfw = 0
    val roles = mutableListOf<GroupRolesDetail>()
    val relations = mutableListOf<Relation>()
    val openingGuests = mutableListOf<GroupRolesDetail>()
    val imageList = mutableListOf<ImageUri>()
}
