/*
 * Removes a keyword from the preview's role, assigns a new list, and saves the role on
 * lifecycleScope.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class RemoveKeywordHandler(
    private val activity: GeneratePreviewActivity
) : Function1<String, Unit> {
    override fun invoke(word: String) {
        val model = activity.viewModel.role
        val list = model.keywords.toMutableList()
        // remove drops only the first matching entry; an absent word leaves the list unchanged,
        // but the role is still saved.
        list.remove(word)
        model.keywords = list
        activity.lifecycleScope.launch(block = RemoveKeywordCoroutine(activity))
    }
}
