/*
 * Removes a group card by launching AddGroupCardJob with the card and this fragment. It runs
 * through launchLoading in the view lifecycle scope.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.model.GroupCard

fun GroupCardsFragment.removeCard(card: GroupCard) {

            viewLifecycleOwner.lifecycleScope.launchLoading(AddGroupCardJob(card, this))

}
