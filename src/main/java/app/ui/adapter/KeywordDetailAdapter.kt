/*
 * Renders one card per keyword category, each with a Flexbox grid of options and a Flexbox strip
 * of current picks, and keeps both in step. Each bind builds fresh option and selected adapters,
 * fills options from one of two value lists, auto-selects options matching relatedKeywords, then
 * restores any prior picks from allDetails. All adds and removes go through the companion's
 * onAddValue and onRemoveValue, which enforce the category's cap, toggle the add button and input,
 * and report the full pick list through onSelectionChanged.
 */
package app.ui.adapter

import androidx.core.view.isVisible
import app.base.BaseBindingAdapter
import app.base.showMessage
import app.text.matchesText
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemKeywordBinding
import com.dalvinor.dolly.model.GeneratedDetail
import com.dalvinor.dolly.model.ParameterValue
import com.dolly.ai.R
import com.google.android.flexbox.FlexboxLayoutManager
import app.util.appContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class KeywordDetailAdapter(
) : BaseBindingAdapter<GeneratedDetail, ItemKeywordBinding>() {
    /**
     * Picks nsfwEnabledValues over nsfwDisabledValues as the option source; read on every bind.
     */
    var useSecondList: Boolean = false
    /**
     * Receives a category's codeValue and its complete current pick list after every change.
     */
    var onSelectionChanged: ((String, List<ParameterValue>) -> Unit)? = null
    /**
     * Maps a category codeValue to titles whose matching options are auto-selected on bind.
     */
    var relatedKeywords: Map<String, List<String>>? = null
    /**
     * Earlier selections per category; a matching entry replaces the picks shown for that category
     * on bind.
     */
    val allDetails: MutableList<GeneratedDetail> = mutableListOf()

    override fun bindItem(
        holder: BindingViewHolder,
        detail: GeneratedDetail,
        position: Int
    ) {
        // New adapters per bind, so selection state lives only as long as this row's binding.
        val keywordOptionAdapter = KeywordOptionAdapter()
        val keywordStateHolder = SelectedKeywordAdapter()
        // Single-select categories cap at 1; otherwise the detail's own maxOptions applies.
        val maxOptions = if (detail.multipleSelection == 0) 1 else detail.maxOptions
        val binding = holder.binding as ItemKeywordBinding
        binding.name.text = detail.title
        binding.mustStar.isVisible = detail.required == 1
        val layoutManager1 = FlexboxLayoutManager(appContext())
        val layoutManager2 = FlexboxLayoutManager(appContext())
        binding.listOption.layoutManager = layoutManager1
        binding.listSelected.layoutManager = layoutManager2
        binding.listOption.adapter = keywordOptionAdapter
        binding.listSelected.adapter = keywordStateHolder

        val initialList = if (useSecondList) {
            detail.nsfwEnabledValues
        } else {
            detail.nsfwDisabledValues
        }
        keywordOptionAdapter.submitList2(initialList)
        val click = KeywordOptionToggle(binding)
        binding.expand.setOnClickListener(ClickListenerAdapter(click))
        // 自动添加与关联关键词匹配的选项
        val titleCode = detail.codeValue
        // Auto-selection goes through onAddValue, so it is still bounded by maxOptions.
        val related = relatedKeywords?.get(titleCode)
        if (related != null) {
            val autoAddItems = keywordOptionAdapter.items.map { it as ParameterValue }.filter { option ->
                related.any { relatedTitle ->
                    if (titleCode == "type_sexual_positions") {
                        // Fuzzy match used only for this category; every other category uses
                        // matchesText.
                        val maxLen = max(relatedTitle.length, option.description.length)
                        if (maxLen == 0) {
                            true
                        } else {
                            // 长度差超过最大长度的35%时直接判定不相似
                            val len1 = relatedTitle.length
                            val len2 = option.description.length
                            val diff = abs(len1 - len2)
                            // Example: lengths 10 and 12 give maxLen 12, so a difference above 4.2
                            // is rejected without computing the distance.
                            if (diff > maxLen * 0.35) {
                                false
                            } else {
                                // 简化版的编辑距离相似度计算
                                val prev = IntArray(len2 + 1) { it }
                                val curr = IntArray(len2 + 1)
                                for (i in 1..len1) {
                                    curr[0] = i
                                    for (j in 1..len2) {
                                        val cost = if (relatedTitle[i - 1] == option.description[j - 1]) 0 else 1
                                        curr[j] = min(prev[j] + 1, min(curr[j - 1] + 1, prev[j - 1] + cost))
                                    }
                                    // Copies curr into prev so the next row reads this one;
                                    // curr[len2] ends as the full distance.
                                    prev.indices.forEach { prev[it] = curr[it] }
                                }
                                val distance = curr[len2]
                                // Example: distance 3 over maxLen 12 gives 0.75, which passes the
                                // 0.65 threshold.
                                val similarity = 1.0 - distance.toDouble() / maxLen
                                similarity >= 0.65
                            }
                        }
                    } else {
                        relatedTitle.matchesText(option.description)
                    }
                }
            }
            autoAddItems.forEach {
                onAddValue(
                    keywordStateHolder,
                    maxOptions,
                    detail,
                    keywordOptionAdapter,
                    binding,
                    this,
                    it
                )
            }
        }
        // Restored picks overwrite the strip and option highlights outright, including anything
        // just auto-added, then report the result.
        allDetails.find { it.codeValue == titleCode }?.let { existingDetail ->
                val selectedVals = existingDetail.contentList.toList()
                keywordStateHolder.submitList2(selectedVals)
                keywordOptionAdapter.selectedOptions.clear()
                keywordOptionAdapter.selectedOptions.addAll(selectedVals)
                keywordOptionAdapter.notifyDataSetChanged()
                onSelectionChanged?.invoke(titleCode, keywordStateHolder.items.map { it as ParameterValue })
        }
        // Sets the add button and input from the final pick count, since auto-add and restore may
        // have reached the cap.
        val atCap = keywordStateHolder.items.size >= maxOptions
        binding.add.isVisible = !atCap
        binding.inputKeyword.isEnabled = !atCap
        // 绑定关键词选择，添加逻辑和更新逻辑
        keywordOptionAdapter.onToggle = { isSelected, item ->
            if (isSelected) {
                onAddValue(
                    keywordStateHolder,
                    maxOptions,
                    detail,
                    keywordOptionAdapter,
                    binding,
                    this,
                    item
                )
            } else {
                onRemoveValue(binding, keywordOptionAdapter, keywordStateHolder, this, detail, item)
            }
        }
        // Tapping a picked chip removes it the same way as deselecting its option.
        keywordStateHolder.onParameterClick = {
            onRemoveValue(
                binding = binding,
                optionAdapter = keywordOptionAdapter,
                selectedAdapter = keywordStateHolder,
                owner = this,
                detail = detail,
                value = it
            )
        }
        // Manual keyword entry through the add button, given the same cap and adapters.
        val click1 = KeywordAddHandler(binding, keywordStateHolder, maxOptions, detail, keywordOptionAdapter, this)
        binding.add.setOnClickListener(ClickListenerAdapter(click1))
    }

    companion object {

        /**
         * Removing always drops the count below the cap, so the add button and input are
         * re-enabled unconditionally.
         */
        fun onRemoveValue(
            binding: ItemKeywordBinding,
            optionAdapter: KeywordOptionAdapter,
            selectedAdapter: SelectedKeywordAdapter,
            owner: KeywordDetailAdapter,
            detail: GeneratedDetail,
            value: ParameterValue
        ) {
            binding.add.isVisible = true
            binding.inputKeyword.isEnabled = true
            optionAdapter.selectedOptions.remove(value)
            optionAdapter.notifyDataSetChanged()
            selectedAdapter.removeItem(value)
            // 更新关键词变化回调
            owner.onSelectionChanged?.invoke(detail.codeValue, selectedAdapter.items.map { it as ParameterValue })
        }

        /**
         * Shared add path for taps, auto-selection and the add button; keeps option highlight,
         * picked list and controls consistent.
         */
        fun onAddValue(
            selectedAdapter: SelectedKeywordAdapter,
            maxOptions: Int,
            detail: GeneratedDetail,
            optionAdapter: KeywordOptionAdapter,
            binding: ItemKeywordBinding,
            owner: KeywordDetailAdapter,
            item: ParameterValue
        ) {
            // At the cap the item is not added; a message naming the category and limit is shown
            // instead.
            if (selectedAdapter.items.size >= maxOptions) {
                val context = appContext()
                showMessage(context.getString(R.string.max_length_constraint, detail.title, maxOptions))
                return
            }
            optionAdapter.selectedOptions.add(item)
            optionAdapter.notifyDataSetChanged()
            selectedAdapter.addItem(item)
            val selectedValues = selectedAdapter.items.map { it as ParameterValue }
            // 如果达到最大数量，隐藏添加按钮
            if (selectedValues.size >= maxOptions) {
                binding.add.isVisible = false
                binding.inputKeyword.isEnabled = false
            }
            owner.onSelectionChanged?.invoke(detail.codeValue, selectedValues)
        }
    }
}
