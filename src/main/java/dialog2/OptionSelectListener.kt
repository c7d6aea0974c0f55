/*
 * Click handler for one row of a gems type list. It makes that row's item the dialog's selected
 * type and redraws the whole list, unless the row is already selected.
 */
package dialog2

import android.view.View

class OptionSelectListener(private val option: Pair<Int, String>, private val dialog: GemsTypeDialog, private val adapter: GemsTypeAdapter, private val position: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        if (option != dialog.selectedType) {
            dialog.selectedType = adapter.items[position] as Pair<Int, String>
            adapter.notifyDataSetChanged()
        }
    }
}
