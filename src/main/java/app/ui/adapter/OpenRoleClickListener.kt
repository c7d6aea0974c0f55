package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.ui.activity.RoleActivity
import app.util.AppContext
import app.base.startActivity

class OpenRoleClickListener(private val role: Role) : (View) -> Unit {

    /**
     * The role screen receives the role's id under the "uid" key.
     */
    override fun invoke(source: View) {
        AppContext.get().startActivity<RoleActivity>("uid" to role.id)
    }
}
