/*
 * Makes the tapped role the adapter's selection, reports it to itemListener with its position, and
 * rebinds every row so the highlight moves.
 */
package group.roles

import android.view.View
import com.dalvinor.dolly.model.GroupRolesDetail

internal class TalkUserSetAction(
    private val owner: TalkUserAdapter,
    private val detail: GroupRolesDetail,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.selected = detail
        owner.itemListener?.invoke(detail, position)
        owner.notifyDataSetChanged()
    }
}
