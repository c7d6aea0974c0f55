/*
 * Forwards a tap to RoleCardAdapter's onCheckClick with the card and its bind-time position;
 * nothing happens if unset.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.RoleCard

class RoleCardClickAction(
    private val owner: RoleCardAdapter,
    private val roleCard: RoleCard,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.onCheckClick?.invoke(roleCard, position)
    }
}
