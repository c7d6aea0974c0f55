/*
 * Forwards the clicked role and its position to the adapter's onRoleAction callback when that
 * callback is set.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.Role

class RoleClickListener(
    private val adapter: RoleDelegateAdapter,
    private val role: Role,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(source: View) {
        adapter.onRoleAction?.invoke(role, this.position)
    }
}
