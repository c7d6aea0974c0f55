package ui.fragment

import androidx.lifecycle.lifecycleScope

class ViewLifecycleLauncher(private val f: MainFragment) : () -> Unit {
    override fun invoke() {
        CoroutineLauncher.launch(
            f.viewLifecycleOwner.lifecycleScope,
            action = MainFragmentInitCoroutine()
        )
        // Runs immediately, without waiting for the launched init coroutine.
        f.refreshRoles()
    }
}
