/*
 * Toggles a view's selected state and switches the parent's customer type to match.
 */
package ui.fragment

import android.view.View

class ToggleSelectedAction(private val view: View, private val parent: MainFragment) : () -> Unit {
    override fun invoke() {
        view.isSelected = !view.isSelected
        // The new state decides the type: selected sends 1, unselected sends 0.
        parent.switchCustomerType(parent, if (view.isSelected) 1 else 0)
    }
}
