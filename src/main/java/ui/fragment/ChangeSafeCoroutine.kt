/*
 * Turns safe mode on or off for the user. It shows loading, sends the new value as the user's nsfw
 * setting, refreshes the recommend list in its view model's scope, then posts a
 * SafeModeChangeEvent.
 */
package ui.fragment

import androidx.lifecycle.viewModelScope
import app.base.launchLoading
import app.base.showLoading
import app.chat.CustomerManager
import app.sharing.AppRepository
import app.model.SafeModeChangeEvent
import app.viewmodel.SquareRefreshLambda

suspend fun changeSafe(isSafeMode: Int, fragment: MainFragment) {
    showLoading()
    CustomerManager.updateUserInfo(nsfw = isSafeMode)
    val viewModel = fragment.recommendViewModel
    // The refresh runs in the view model's scope, so it is tied to the view model rather than to
    // the caller's coroutine.
    viewModel.viewModelScope.launchLoading { SquareRefreshLambda(viewModel).invoke() }
    AppRepository.post(SafeModeChangeEvent())
}
