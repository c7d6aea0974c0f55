/*
 * Selects its index on the selector, then passes its text to the selector's onTextClick callback.
 */
package app.ui.adapter

import android.view.View

class OptionClickAction(private val selector: ViewFactory, private val index: Int, private val text: String) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val s = selector
        val i = index
        s.selectItem(i)
        s.onTextClick?.invoke(text)
    }
}
