/*
 * Adds a member by invalidating getMemberUseCase and then assigning a fresh random param value.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun RoleFragment.addMember() {
        viewLifecycleOwner.lifecycleScope.launch {
            getMemberUseCase.invalidate()
            // A random value between 1 and Long.MAX_VALUE almost surely differs from the previous
            // one.
            param.value = (1..Long.MAX_VALUE).random()
        }
}
