/*
 * Starts MainFragmentInitCoroutine in the fragment's view lifecycle scope, then refreshes roles at
 * once without waiting for it.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ViewLifecycleLauncher(private val f: MainFragment) : () -> Unit {
    override fun invoke() {
        f.viewLifecycleOwner.lifecycleScope.launch(block = MainFragmentInitCoroutine())
        f.refreshRoles()
    }
}
