/*
 * Edits the scenario-and-opener entries and the chat example of the role held in viewModel, as one
 * page of a paged flow. onRoleSelected rebuilds one ScenarioOpenersLayout per saved scenario
 * through addScenario; adding and removing cards keeps their 1-based step numbers, the title count
 * and the add-disabled view in step, and each change ends in check, which gates the Next button.
 * loadStepData copies the views back into viewModel.role, and Next calls it before saving or
 * moving on. onStepStart and onStepChanged resize the scroll area and toggle the example panel for
 * a given height.
 */
package ui.fragment

import android.content.res.Resources
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.databinding.FragmentStep4Binding
import com.dalvinor.dolly.model.ScenarioCreate
import com.dalvinor.dolly.widget.ScenarioOpenersLayout
import com.dolly.ai.R
import app.click.ClickListenerAdapter
import app.dolly.util.KeyboardUtil
import kotlinx.coroutines.launch
import kotlin.math.max

class Step4Fragment : BaseStepFragment<FragmentStep4Binding>() {

    /**
     * The template is 27 characters long, and its first line is "<START>".
     */
    private val scenarioTemplate = "<START>\n{{user}}:\n{{char}}:"
    /**
     * -1 means no step was requested; otherwise addScenario expands only that step until
     * onRoleSelected has loaded the role's scenarios and resets this to -1.
     */
    private var scenarioStep = -1

    override fun setupStep() {
        // Missing arguments or a missing key both give -1.
        scenarioStep = arguments?.getInt("scenarioStep", -1) ?: -1
        // Runs in the fragment's lifecycle scope, so the save is cancelled if the fragment is
        // destroyed first.
        // Next keeps this step's input; in edit mode it saves and finishes, otherwise it opens the
        // next page.
        binding.button.setOnNextClickListener {
            loadStepData()
            if (viewModel.isEditing) {
                viewLifecycleOwner.lifecycleScope.launch { finishJob() }
            } else {
                viewModel.setPage(viewModel.page + 1)
            }
        }

        // In edit mode the back button is hidden and Next is labelled as preview.
        if (viewModel.isEditing) {
            binding.button.showBack = false
            binding.button.nextText = getString(R.string.preview)
        }

        binding.button.setOnBackClickListener {
            viewModel.setPage(viewModel.page - 1)
        }
        binding.scenarioTitle.title = getString(R.string.sc_and_open, binding.scenarioLayout.childCount)
        binding.addScenario.setOnClickListener {
            addScenario(null)
        }
        // The counter starts at zero before any text is set.
        binding.styleCount.text = "0/900"
        binding.styleContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the trimmed length, so "  ab " shows "2/900".
                binding.styleCount.text = "${s?.trim()?.length ?: 0}/900"
                check()
            }
        })
        binding.ll.setOnClickListener(ClickListenerAdapter {
            KeyboardUtil.hideKeyboard(requireActivity())
        })

        // Inserts the picked example at the cursor of whichever EditText has focus; nothing
        // happens when the focused view is not an EditText.
        binding.exampleLayout.setListener { content ->
            val focus = activity?.window?.currentFocus
            if (focus is EditText) {
                val editable = focus.text
                if (editable != null) {
                    // selectionEnd is -1 when there is no selection, which is clamped to insert at
                    // the start.
                    val start = focus.selectionEnd.coerceAtLeast(0)
                    editable.insert(start, content)
                }
            }
        }

        binding.add.setOnClickListener(ClickListenerAdapter {
            val editable = binding.styleContent.text ?: SpannableStringBuilder()
            // The appended block is the template plus two newlines, 29 characters, so with 871
            // characters present it is added and with 872 nothing happens.
            val maxLength = 900 - editable.length
            val content = "\n\n$scenarioTemplate"
            if (maxLength >= content.length) {
                binding.styleContent.requestFocus()
                // Empty text gets the bare template, with no leading blank lines.
                if (editable.isEmpty()) {
                    editable.insert(editable.length, scenarioTemplate)
                } else {
                    editable.insert(editable.length, content)
                }
                // First newline of the appended template, which ends its "<START>" line.
                val index = editable.indexOf("\n", editable.length - scenarioTemplate.length)
                if (index >= 0) {
                    // Any exception from setSelection is discarded, so an out-of-range index
                    // leaves the cursor where it was.
                    kotlin.runCatching {
                        binding.styleContent.setSelection(index)
                    }
                }
                // Posted so the scroll runs after the new text has been laid out.
                binding.scroll.post { binding.scroll.fullScroll(View.FOCUS_DOWN) }
            }
        })
    }

    /**
     * Returns true when the scenarios read from the views or the chat example differ from
     * viewModel.role, and false when both match it.
     */
    override fun isStepComplete(): Boolean {
        if (viewModel.role.scenarioList != binding.scenarioLayout.children.readScenarios().toList()) {
            return true
        }
        if (viewModel.role.chatExample != binding.styleContent.text.toString()) {
            return true
        }
        return false
    }

    override fun onRoleSelected(role: GenerateRole) {
        binding.scenarioLayout.removeAllViews()
        role.scenarioList.forEach {
            addScenario(it)
        }
        scenarioStep = -1
        // The disabled-add view is shown once the role has four or more scenarios, the same rule
        // that addScenario and removal apply.
        binding.addScenarioDisable.visibility = if (role.scenarioList.size >= 4) View.VISIBLE else View.GONE
        binding.styleContent.setText(role.chatExample)
    }

    override fun onStepStart() {
        binding.flScroll.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
        binding.exampleLayout.visibility = View.GONE
    }

    override fun onStepChanged(height: Int) {
        binding.flScroll.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // For height 300 and density 2, 74 dp rounds to 148 px and the margin is 152; heights
            // below the 74 dp offset give 0.
            bottomMargin = max(0, height - (74 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        }
        // The example panel is shown only for heights above 100.
        binding.exampleLayout.isVisible = height > 100
    }

    override fun loadStepData() {
        val currentRole = viewModel.role
        // The role's list is replaced by a new mutable list built from the current cards.
        currentRole.scenarioList = binding.scenarioLayout
            .children.readScenarios().toList().toMutableList()
        currentRole.chatExample = binding.styleContent.text.toString()
    }

    /**
     * Children that ScenarioDataReader maps to null are dropped.
     */
    private fun Sequence<View>.readScenarios() = mapNotNull(ScenarioDataReader(viewModel.isEditing))

    private fun addScenario(data: ScenarioCreate?) {
        val scenario = ScenarioOpenersLayout(requireContext(), null)
        // Step is the 1-based position the card will have once it is added at the end.
        scenario.step = binding.scenarioLayout.childCount + 1
        if (data != null) {
            scenario.scenarioData = data
        }
        scenario.onRemoveListener = {
            binding.scenarioLayout.removeView(scenario)
            repeat(binding.scenarioLayout.childCount) {
                val child = binding.scenarioLayout.getChildAt(it)
                if (child is ScenarioOpenersLayout) {
                    child.step = it + 1
                }
            }
            binding.scenarioTitle.title = getString(R.string.sc_and_open, binding.scenarioLayout.childCount)
            binding.addScenarioDisable.isGone = binding.scenarioLayout.childCount < 4
            check()
        }

        scenario.onContentChangeListener = ::check

        // With no requested step the new card opens and every existing card collapses, so only the
        // newest one is expanded.
        if (scenarioStep == -1) {
            scenario.expand()
            repeat(binding.scenarioLayout.childCount) {
                (binding.scenarioLayout.getChildAt(it) as? ScenarioOpenersLayout)?.collapse()
            }
        } else {
            if (scenario.step == scenarioStep) {
                scenario.expand()
            } else {
                scenario.collapse()
            }
        }

        // The card is added after the collapse loop, so that loop never collapses the new card.
        binding.scenarioLayout.addView(scenario)
        binding.scenarioTitle.title = getString(R.string.sc_and_open, binding.scenarioLayout.childCount)
        binding.addScenarioDisable.isGone = binding.scenarioLayout.childCount < 4
        check()
    }

    // Next is enabled only when every scenario has enough text filled in
    private fun check() {
        // With no scenario cards, Next stays disabled.
        var enable = binding.scenarioLayout.childCount != 0
        var index = 0
        val layout = binding.scenarioLayout
        while (index < layout.childCount) {
            val child = (layout.getChildAt(index) as? ScenarioOpenersLayout)
            val scenario = child?.binding
            // A card blocks Next when its trimmed scenario text is under 50 characters or its
            // trimmed first message is under 2; children that are not ScenarioOpenersLayout are
            // skipped.
            if (scenario != null &&
                (scenario.scenario.text?.toString().orEmpty().trim().length < 50 ||
                        scenario.firstMessage.text?.toString().orEmpty().trim().length < 2)) {
                enable = false
                break
            }
            index++
        }
        // A chat example of exactly one trimmed character disables Next, while an empty one or one
        // of two or more characters leaves it enabled.
        if ((binding.styleContent.text?.trim()?.length ?: 0) == 1) {
            enable = false
        }
        binding.button.nextEnable = enable
    }

    /**
     * Saves the role and then finishes the host activity; if the fragment has no activity, only
     * the save runs.
     */
    private suspend fun finishJob() {
        viewModel.saveRole()
        activity?.finish()
    }
}
