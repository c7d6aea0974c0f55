/*
 * Builds a click callback that deletes one message through the activity's view model under a
 * loading indicator, then closes the popup the click came from.
 */
package app.ui.callbacks

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import app.base.launchLoading
import app.model.BaseMessage
import app.viewmodel.DeleteMessageCoroutine
import com.dalvinor.dolly.ui.activity.CharactersActivity

class CharacterMessageClickHandler(
    private val activity: CharactersActivity,
    private val message: BaseMessage,
    private val window: PopupWindow
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.apply {
            // The deletion runs in the view model's scope, so it keeps going after the popup is
            // dismissed on the next line, and the view model itself is passed to
            // DeleteMessageCoroutine.
            launchLoading(viewModelScope) { DeleteMessageCoroutine(message, this@apply)() }
        }
        window.dismiss()
    }
}
