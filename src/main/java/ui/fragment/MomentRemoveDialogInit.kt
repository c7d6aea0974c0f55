/*
 * Fills in the confirm-removal dialog for a moment card. The title slot gets the cancel text and
 * the message slot gets the confirm text. The negative button runs UnlockCardCoroutine through
 * launchLoading in the view lifecycle scope, which stops the work if the view is destroyed.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.model.Moment
import com.dolly.ai.R
import dialog2.CommonDialog

class MomentRemoveDialogInit(
  private val fragment: ChatMomentCardsFragment,
  private val card: Moment.MomentCard
) : (CommonDialog) -> Unit{
  override fun invoke(dialog: CommonDialog) {
    dialog.subtitle = fragment.getString(R.string.confirm_remove_moment)
    dialog.title = fragment.getString(R.string.cancel)
    dialog.message = fragment.getString(R.string.confirm)
    dialog.onNegative = {
      val viewLifecycleOwner = fragment.viewLifecycleOwner
      val lifecycleScope = viewLifecycleOwner.lifecycleScope
      val coroutine = UnlockCardCoroutine(fragment, card)
      launchLoading(lifecycleScope, coroutine)
    }
  }
}
