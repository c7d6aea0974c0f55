/*
 * Asks the view model to unlock a card and, only on success, marks it unlocked and redraws its row
 * at position.
 */
package com.dalvinor.dolly.ui.activity

import com.dalvinor.dolly.model.RoleCard

internal suspend fun groupRoleCardCoroutine(activity: GroupRoleActivity, card: RoleCard, position: Int) {
    val viewModel = activity.viewModel
    val cardId = card.id
    val unlocked = viewModel.unlock(cardId)
    if (unlocked) {
        card.isUnlock = true
        activity.roleAdapter.notifyItemChanged(position)
    }
}
