/*
 * Builds the click handler for a keyword row's add action. The outer lambda captures the row's
 * binding and adapters. The returned handler wraps non-empty typed text as a ParameterValue, using
 * it for both fields, then passes it to KeywordDetailAdapter.onAddValue and clears the input.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.databinding.ItemKeywordBinding
import com.dalvinor.dolly.model.GeneratedDetail
import com.dalvinor.dolly.model.ParameterValue

val KeywordAddHandler = { binding: ItemKeywordBinding,
                          adapter: SelectedKeywordAdapter,
                          position: Int,
                          parameter: GeneratedDetail,
                          paramAdapter: KeywordOptionAdapter,
                          keywordAdapter: KeywordDetailAdapter ->
    { _: View ->
        if (binding.inputKeyword.text.toString().count() > 0) {
            val value = ParameterValue(
                binding.inputKeyword.text.toString(), binding.inputKeyword.text.toString()
            )
            KeywordDetailAdapter.onAddValue(adapter, position, parameter, paramAdapter, binding, keywordAdapter, value)
            // Clearing runs only after onAddValue, so an empty field makes the next tap a no-op.
            binding.inputKeyword.text?.clear()
        }
    }
}
