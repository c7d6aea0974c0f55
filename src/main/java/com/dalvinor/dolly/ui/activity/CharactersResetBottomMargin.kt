/*
 * Sets the controller view's bottom margin back to zero without checking controllerVisible, unlike
 * the margin updater.
 */
package com.dalvinor.dolly.ui.activity

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class CharactersResetBottomMargin(
    private val activity: CharactersActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.controller.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = 0
        }
    }
}
