/*
 * Forwards a tap to RoleCardAdapter's onCardClick with the card and its bind-time position;
 * nothing happens if unset.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.RoleCard

class RoleCardSelectAction(
    private val owner: RoleCardAdapter,
    private val roleCard: RoleCard,
    private val position: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.onCardClick?.invoke(roleCard, position)
    }
}
