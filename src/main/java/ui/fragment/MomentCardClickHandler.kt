/*
 * Click listener that passes its bound moment card to the fragment's remove, ignoring the clicked
 * view.
 */
package ui.fragment

import android.view.View
import com.dalvinor.dolly.model.Moment.MomentCard

class MomentCardClickHandler(private val f: UnlockCardsFragment, private val data: MomentCard) : (View) -> Unit {
    override fun invoke(view: View) {
        f.remove(data)
    }
}
