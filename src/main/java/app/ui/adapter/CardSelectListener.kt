/*
 * Removes the card at its bound position, then calls the adapter's onAddPhoto callback.
 */
package app.ui.adapter

import android.view.View

class CardSelectListener(private val position: Int, private val adapter: Step5CardAdapter) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.removeAt(position)
        adapter.onAddPhoto()
    }
}
