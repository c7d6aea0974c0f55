/*
 * Launches an unlock request in the fragment's lifecycle scope; only on success is the card marked
 * unlocked and its row rebound.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalvinor.dolly.model.RoleCard
import kotlinx.coroutines.launch

fun RoleCardsFragment.unlockRoleCard(card: RoleCard, position: Int) {
        lifecycleScope.launch {
            if (viewModel.unlock(card.id)) {
                card.isUnlock = true
                roleAdapter.notifyItemChanged(position)
            }
        }
}
