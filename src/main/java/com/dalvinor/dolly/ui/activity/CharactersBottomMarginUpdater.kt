/*
 * Sets the controller view's bottom margin to the passed value, and does nothing while the
 * activity's controllerVisible flag is false.
 */
package com.dalvinor.dolly.ui.activity

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

class CharactersBottomMarginUpdater(
    private val activity: CharactersActivity,
) : (Int) -> Unit {
    override fun invoke(margin: Int) {
        if (activity.controllerVisible) {
            activity.binding.controller.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = margin
            }
        }
    }
}
