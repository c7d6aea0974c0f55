/*
 * Captures a keyword row's binding, adapters and parameter, and returns a handler that forwards
 * each ParameterValue to KeywordDetailAdapter.onRemoveValue. The call passes the arguments in a
 * different order from this lambda's own parameters.
 */
package app.ui.adapter

import com.dalvinor.dolly.databinding.ItemKeywordBinding
import com.dalvinor.dolly.model.GeneratedDetail
import com.dalvinor.dolly.model.ParameterValue

val ParameterValueHandler = { binding: ItemKeywordBinding,
                               paramAdapter: KeywordOptionAdapter,
                               valueAdapter: SelectedKeywordAdapter,
                               keywordAdapter: KeywordDetailAdapter,
                               parameter: GeneratedDetail ->
    { value: ParameterValue ->
        KeywordDetailAdapter.onRemoveValue(binding, paramAdapter, valueAdapter, keywordAdapter, parameter, value)
    }
}
