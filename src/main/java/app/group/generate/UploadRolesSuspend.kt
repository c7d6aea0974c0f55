/*
 * Uploads the local avatar of each role detail concurrently and writes the resulting URL back into
 * that same object, returning the updated list in input order.
 */
package app.group.generate

import android.net.Uri
import app.api.uploadImage
import com.dalvinor.dolly.model.GroupRolesDetail
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun uploadRolesSuspend(
    roleDetails: List<GroupRolesDetail>,
    viewModel: GenerateGroupViewModel
): List<GroupRolesDetail> = coroutineScope {
    roleDetails.map { roleDetail ->
        async {
            // Local files are uploaded first; remote links are kept as they are
            val url = if (roleDetail.avatar.startsWith("http")) {
                roleDetail.avatar
            } else {
                uploadImage(Uri.fromFile(File(roleDetail.avatar)), "image")
            }
            // This mutates the passed-in detail, so the caller's objects see the new avatar too.
            roleDetail.avatar = url!!
            roleDetail
        }
    }.awaitAll()
}
