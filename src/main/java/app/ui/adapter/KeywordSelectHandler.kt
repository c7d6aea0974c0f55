/*
 * Callback from the keyword option list that receives a checked flag and the ParameterValue it
 * concerns. A true flag goes to KeywordDetailAdapter.onAddValue and false to onRemoveValue. Both
 * get the binding, detail and three adapters captured for the row, but the two calls take them in
 * different orders. Only the add path receives the row position.
 */
package app.ui.adapter

import com.dalvinor.dolly.databinding.ItemKeywordBinding
import com.dalvinor.dolly.model.GeneratedDetail
import com.dalvinor.dolly.model.ParameterValue

class KeywordSelectHandler(
    private val position: Int,
    private val binding: ItemKeywordBinding,
    private val detail: GeneratedDetail,
    private val handler: KeywordDetailAdapter,
    private val callback: KeywordOptionAdapter,
    private val owner: SelectedKeywordAdapter
) : (Boolean, ParameterValue) -> Unit {
    override fun invoke(p1: Boolean, p2: ParameterValue) {
        // true means the value was just chosen, false means it was cleared.
        if (p1) {
            KeywordDetailAdapter.onAddValue(
                owner,
                position,
                detail,
                callback,
                binding,
                handler,
                p2
            )
        } else {
            KeywordDetailAdapter.onRemoveValue(
                binding,
                callback,
                owner,
                handler,
                detail,
                p2
            )
        }
    }
}
