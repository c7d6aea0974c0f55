/*
 * Opens a generated role from a tap. Roles with a positive createId go to GeneratePreviewActivity,
 * and all others go to GenRoleActivity. Both receive the role's roleId under the "cacheId" extra.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.ui.activity.GenRoleActivity
import com.dalvinor.dolly.ui.activity.GeneratePreviewActivity
import app.util.appContext

class GenerateRoleOpenAction(
    private val role: GenerateRole,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val id = role.createId
        val cacheId = role.roleId
        
        // createId of zero or below counts as not yet created, matching the adapter hiding the
        // status icon in that case.
        if (id > 0) {
            appContext().startActivity(Intent(appContext(), GeneratePreviewActivity::class.java).apply {
                putExtras(bundleOf("cacheId" to cacheId))
                // Needed because the activity is started from the application context rather than
                // an Activity, which Android rejects without a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } else {
            appContext().startActivity(Intent(appContext(), GenRoleActivity::class.java).apply {
                putExtras(bundleOf("cacheId" to cacheId))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
