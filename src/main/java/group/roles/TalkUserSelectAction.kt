/*
 * Removes a role from TalkUserAdapter and, when it was the selected one, moves the selection to
 * the row now at the same position, clamped to the last index.
 */
package group.roles

import android.view.View
import com.dalvinor.dolly.model.GroupRolesDetail

internal class TalkUserSelectAction(
    private val owner: TalkUserAdapter,
    private val detail: GroupRolesDetail,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.removeItem(detail)
        val selectedChanged = owner.selected == detail
        val items = owner.items
        if (selectedChanged) {
            // For example, with two items left and a tapped position of 2, the index becomes 1.
            val index = position.coerceAtLeast(0).coerceAtMost(items.size - 1)
            owner.selected = items.getOrNull(index) as GroupRolesDetail?
            owner.notifyItemChanged(index)
        }
        if (items.isEmpty()) {
            owner.selected = null
        }
        owner.onDetailClick(detail)
    }
}
