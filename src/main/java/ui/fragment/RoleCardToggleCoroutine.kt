package ui.fragment

import androidx.lifecycle.lifecycleScope
import com.dalvinor.dolly.model.RoleCard
import kotlinx.coroutines.launch

fun RoleCardsFragment.unlockRoleCard(card: RoleCard, position: Int) {
        lifecycleScope.launch {
            if (detailViewModel.unlockRole(card.id)) {
                // The card and its row change only when unlockRole reports success.
                card.isUnlock = true
                adapter.notifyItemChanged(position)
            }
        }
}
