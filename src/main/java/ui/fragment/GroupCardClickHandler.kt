/*
 * Click listener that asks the fragment to confirm removing the bound group card, ignoring the
 * clicked view.
 */
package ui.fragment

import android.view.View
import com.dalvinor.dolly.model.GroupCard

class GroupCardClickHandler(
    private val f: GroupCardsFragment,
    private val data: GroupCard
) : (View) -> Unit {
    override fun invoke(view: View) {
        f.showRemoveConfirm(data)
    }
}
