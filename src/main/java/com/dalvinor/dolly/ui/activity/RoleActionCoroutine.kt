/*
 * Calls unlockAll on the RoleActivity's view model inside a coroutine.
 */
package com.dalvinor.dolly.ui.activity

import kotlinx.coroutines.CoroutineScope

class RoleActionCoroutine(
    private val activity: RoleActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.viewModel.unlockAll()

        return Unit
    }
}
