/*
 * When a role is picked, runs RoleCoroutine for it through launchLoading in MainFragment's
 * lifecycle scope; the position is not used.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.model.Role

internal class RoleSelectHandler(private val owner: MainFragment) : Function2<Role, Int, Unit> {
    override fun invoke(p1: Role, p2: Int) {
        launchLoading(owner.lifecycleScope) { RoleCoroutine(p1)() }
    }
}
