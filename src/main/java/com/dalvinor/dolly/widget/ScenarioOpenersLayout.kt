/*
 * Provides one editable scenario entry, a scenario text plus a first message, that sits beside
 * sibling entries in a shared parent with a step image and a collapsible body. Writing
 * scenarioData fills both fields and shows the remove button only for entries whose scenarioId
 * equals NONE. Reading it builds a fresh ScenarioCreate whose sort is taken from step. Text
 * watchers keep two character counters current and call onContentChangeListener on every edit.
 * Removing an entry renumbers the remaining siblings by their position before onRemoveListener
 * runs, and expanding an entry collapses every other ScenarioOpenersLayout in the same parent.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.LayoutScenarioOpenersBinding
import com.dalvinor.dolly.model.ScenarioCreate
import com.dolly.ai.R

class ScenarioOpenersLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutScenarioOpenersBinding.inflate(LayoutInflater.from(getContext()), this, true)

    var currentScenario: ScenarioCreate? = null

    /**
     * A 1-based position among the siblings; each assignment also swaps the step image.
     */
    var step: Int = 1
        set(value) {
            field = value
            setStepImage(field)
        }

    var onRemoveListener: ((ScenarioOpenersLayout) -> Unit)? = null
    var onContentChangeListener: () -> Unit = {}

    /**
     * The getter returns a new object each time. Fields other than firstMessage, scenario and sort
     * take ScenarioCreate's defaults, so any id passed into the setter stays only in
     * currentScenario.
     */
    var scenarioData: ScenarioCreate
        get() {
            return ScenarioCreate(
                firstMessage = binding.firstMessage.text?.toString() ?: "",
                scenario = binding.scenario.text?.toString() ?: "",
                sort = step
            )
        }
        set(value) {
            currentScenario = value
            value.let { scenario ->
                binding.scenario.setText(scenario.scenario)
                binding.firstMessage.setText(scenario.firstMessage)
                // An entry whose scenarioId is 5 hides its remove button, while one with
                // scenarioId 0 shows it.
                setEnableRemove(scenario.scenarioId == NONE)
            }
        }

    init {
        binding.title.setOnClickListener {
            // The body's visibility is the only expanded-state flag, so the title toggles between
            // the two states.
            if (binding.contentLayout.isVisible) {
                collapse()
            } else {
                expand()
            }
        }

        // The counter starts at zero and is followed by the input_limit string formatted with 50.
        var text = "0/1000" + context.getString(R.string.input_limit, 50)
        binding.scenarioCount.text = text

        binding.scenario.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(pre: CharSequence?, start: Int, before: Int, end: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, end: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                // The count uses the trimmed length, so "  ab " shows 2.
                val length = text?.trim()?.length ?: 0
                binding.scenarioCount.text = "$length/1000" + context.getString(R.string.input_limit, 50)
                onContentChangeListener.invoke()
            }
        })

        text = "0/500" + context.getString(R.string.input_limit, 2)
        binding.firstCount.text = text

        binding.firstMessage.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(pre: CharSequence?, start: Int, before: Int, end: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, end: Int) = Unit

            override fun afterTextChanged(text: Editable?) {
                val length = text?.trim()?.length ?: 0
                binding.firstCount.text = "$length/500" + context.getString(R.string.input_limit, 2)
                onContentChangeListener.invoke()
            }
        })

        binding.remove.setOnClickListener(ClickListenerAdapter {
            // The parent is read before removeView, because afterwards this view has none.
            val parent = parent as? ViewGroup
            if (parent != null) {
                parent.removeView(this@ScenarioOpenersLayout)
                // Steps are renumbered from the children that remain, so removing the second of
                // three entries turns the third into step 2. Other kinds of child views also count
                // toward the index.
                parent.children.forEachIndexed { _, view ->
                    (view as? ScenarioOpenersLayout)?.let { layout ->
                        val index = (layout.parent as? ViewGroup)?.children?.indexOf(layout) ?: 0
                        layout.step = index + 1
                    }
                }
            }
            // Runs even when the view had no parent and nothing was removed.
            onRemoveListener?.invoke(this@ScenarioOpenersLayout)
        })
    }

    private fun setEnableRemove(enabled: Boolean) {
        binding.remove.isVisible = enabled
    }

    private fun setStepImage(step: Int) {
        // Steps 1 to 4 have their own images, and any other value shows the first one.
        val image: Int = when (step) {
            1 -> R.drawable.scenario1
            2 -> R.drawable.scenario2
            3 -> R.drawable.scenario3
            4 -> R.drawable.scenario4
            else -> R.drawable.scenario1
        }
        binding.step.setImageResource(image)
    }

    fun collapse() {
        binding.contentLayout.isVisible = false
        binding.arrow.animate().rotation(0f).start()
    }

    fun expand() {
        binding.contentLayout.isVisible = true
        binding.arrow.animate().rotation(180f).start()
        (parent as? ViewGroup)?.children?.forEach { view ->
            (view as? ScenarioOpenersLayout)?.takeIf { it != this }?.collapse()
        }
    }

    companion object {
        const val NONE = 0
    }
}
