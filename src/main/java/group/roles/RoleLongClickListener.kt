/*
 * Passes the long-pressed role to RoleAdapter's onDetailClick, and skips the call when the role is
 * null or no callback is set.
 */
package group.roles

import android.view.View
import com.dalvinor.dolly.model.GroupRolesDetail

internal class RoleLongClickListener(
    private val adapter: RoleAdapter,
    private val detail: GroupRolesDetail?,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val listener = adapter.onDetailClick
        if (listener != null && detail != null) {
            listener.invoke(detail)
        }
        // Returning true consumes the long press, so no normal click follows it.
        return true
    }
}
