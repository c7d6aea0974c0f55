/*
 * Closes the root layout's drawers, then runs the view model's resetChat through launchLoading in
 * the view model's scope.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.viewModelScope
import app.base.launchLoading

class CharactersCloseDrawerAction(
    private val activity: CharactersActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.root.closeDrawers()
        val vm = activity.viewModel
        launchLoading(scope = vm.viewModelScope) { vm.resetChat() }
    }
}
