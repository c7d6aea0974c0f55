/*
 * Selects the tapped role in RoleAdapter, reports it and its position to itemListener, then
 * redraws all rows so that only the new selection shows its checkmark.
 */
package group.roles

import android.view.View
import com.dalvinor.dolly.model.GroupRolesDetail

internal class RoleSelectAction(
    private val adapter: RoleAdapter,
    private val detail: GroupRolesDetail?,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.selected = detail
        adapter.itemListener?.invoke(detail, position)
        adapter.notifyDataSetChanged()
    }
}
