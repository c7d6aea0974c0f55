/*
 * Lets the user choose the AI language from a list read out of the language.txt asset and sorted
 * by first letter. The pick is held in selectedLanguage, which both the header text and the row
 * highlighting read. It is written to AppStore only when Save is pressed.
 */
package com.dalvinor.dolly.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseBindingAdapter
import app.store.AppStore
import app.ext.setThrottleClick
import com.dalvinor.dolly.databinding.ActivityLanguageBinding
import com.dalvinor.dolly.databinding.ItemLanguageBinding
import com.dalvinor.dolly.model.Language
import kotlinx.coroutines.launch
import json.getBeanNull

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    private val adapter by lazy { LanguageAdapter() }
    /**
     * Read once when the activity is constructed; later picks change only this field until Save
     * copies it back.
     */
    private var selectedLanguage = AppStore.aiLanguage
    override fun initViews(savedInstanceState: Bundle?) {
        binding.list.adapter = adapter
        // launch without a dispatcher runs on the main dispatcher, so the asset read and parse
        // happen on the UI thread.
        lifecycleScope.launch {
            val jsonStr = assets.open("language.txt")
                .reader()
                .use { it.readText() }
            // A parse failure yields null, which becomes an empty list, so the screen shows no
            // rows instead of crashing.
            val data = jsonStr.getBeanNull<List<Language>>()
                ?.sortedWith(FirstCharComparator())
            adapter.submitList2(data ?: emptyList())
        }
        binding.language.text = selectedLanguage.name
        binding.save.setThrottleClick {
            AppStore.aiLanguage = selectedLanguage
            finish()
        }
        // Rebinding every row is what clears the previous highlight and sets the new one, because
        // bindItem compares against selectedLanguage.
        adapter.itemListener = { item, _ ->
            selectedLanguage = item
            binding.language.text = item.name
            adapter.notifyDataSetChanged()
        }
    }

    inner class LanguageAdapter : BaseBindingAdapter<Language, ItemLanguageBinding>() {
        override fun bindItem(
            holder: BindingViewHolder,
            item: Language,
            position: Int
        ) {
            val binding = holder.binding as ItemLanguageBinding
            binding.root.text = item.name
            // Matching is by code, so a Language loaded from AppStore highlights its row even when
            // it is a different object.
            binding.root.isSelected = selectedLanguage.code == item.code
        }
    }

    /**
     * Only the first character is compared, for example 'D' for "Deutsch" sorts before 'E' for
     * "English". Names that share a first letter compare equal and keep their file order because
     * sortedWith is stable. An empty name throws.
     */
    class FirstCharComparator : Comparator<Language> {
        override fun compare(o1: Language, o2: Language): Int {
            return o1.name.first().compareTo(o2.name.first())
        }
    }
}
