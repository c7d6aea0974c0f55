/*
 * Coroutine body that refreshes the main fragment's roles by calling its refreshRoles.
 */
package ui.fragment

import kotlinx.coroutines.CoroutineScope

class MainFragmentInitJob(
    private val fragment: MainFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.refreshRoles(fragment)
    }
}
