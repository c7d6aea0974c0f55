/*
 * Packages a moment card as a no-argument callback that launches its removal on the role view
 * model.
 */
package ui.fragment

import androidx.lifecycle.viewModelScope
import app.base.launchLoading
import app.viewmodel.RemoveMomentCoroutine
import com.dalvinor.dolly.model.Moment.MomentCard

internal class MomentCardLauncher(
    private val fragment: RoleMomentFragment,
    private val card: MomentCard
) : Function0<Unit> {
    override fun invoke() {
        fragment.roleViewModel.value.apply {
            // Inside apply, this is the view model, which is handed to the removal coroutine.
            viewModelScope.launchLoading(RemoveMomentCoroutine(card.cardId, this))
        }
    }
}
