/*
 * Toggles the view's selected state and passes 1 when it becomes selected, else 0, to the owner's
 * changeSafe.
 */
package ui.fragment

import android.view.View

class SelectToggleAction(private val view: View, private val owner: ui.fragment.SquareFragment) : Function0<Unit> {

    override fun invoke() {
        val selected = !view.isSelected
        view.isSelected = selected
        var id = 0
        if (selected) {
            id = 1
        }

        owner.changeSafe(id)
    }
}
