/*
 * Handles a role's remove tap: calls removeAt with the position captured at bind time, then passes
 * the role to onDetailClick when that callback is set.
 */
package group.roles

import android.view.View
import com.dalvinor.dolly.model.GroupRolesDetail

internal class RoleItemClickAction(
    private val adapter: RoleListAdapter,
    private val position: Int,
    private val detail: GroupRolesDetail,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.removeAt(position)
        adapter.onDetailClick?.invoke(detail)
    }
}
