/*
 * Drives the role-description step of a multi-step role editor. setupStep wires back and next
 * navigation, a live counter that enables Next at 200 trimmed characters, and example snippets
 * inserted at the cursor. Next calls loadStepData, which copies the text into viewModel.role,
 * before it either saves or moves to the next page. onRoleSelected fills the field, which re-runs
 * the counter. onStepChanged treats its argument as pixels: it shows the examples and lifts the
 * scroll area when that value is large.
 */
package ui.fragment

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.dolly.util.KeyboardUtil
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.databinding.FragmentStep3Binding
import com.dolly.ai.R
import kotlinx.coroutines.launch
import kotlin.math.max
import app.ext.gone
import app.ext.visible

class Step3Fragment : BaseStepFragment<FragmentStep3Binding>() {

    override fun setupStep() {
        // Next keeps this step's input; in edit mode it saves and finishes, otherwise it opens the
        // next page.
        binding.button.setOnNextClickListener {
            loadStepData()
            if (viewModel.isEditing) {
                // Saving suspends, so it runs in the view lifecycle scope. onSaveClicked then
                // finishes the activity.
                viewLifecycleOwner.lifecycleScope.launch { onSaveClicked() }
            } else {
                viewModel.setPage(viewModel.page + 1)
            }
        }
        binding.button.setOnBackClickListener {
            viewModel.setPage(viewModel.page - 1)
        }

        binding.scrollRoot.apply {
            setOnClickListener {
                KeyboardUtil.hideKeyboard(requireActivity())
            }
        }
        // In edit mode Next saves rather than pages, so Back is hidden and Next reads as preview.
        if (viewModel.isEditing) {
            binding.button.showBack = false
            binding.button.nextText = getString(R.string.preview)
        }
        // Starts the counter at zero. The 5000 appears here only as text, and input_limit is
        // formatted with the 200 minimum.
        binding.descCount.text = "0/5000${getString(R.string.input_limit, 200)}"

        binding.descContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Counts trimmed length, so surrounding spaces don't count; for example, "  abc "
                // shows 3/5000.
                binding.descCount.text =
                    "${editable?.trim()?.length ?: 0}/5000${getString(R.string.input_limit, 200)}"
                // Next is enabled only at 200 or more trimmed characters: 199 leaves it disabled,
                // and 200 enables it.
                binding.button.nextEnable =
                    (binding.descContent.text?.trim()?.length ?: 0) >= 200
            }

        })
        binding.exampleLayout.setListener {
            // Snippets are inserted only while the field has focus. selectionEnd can be -1, so max
            // clamps the position to 0, the start of the text.
            if (binding.descContent.isFocused) {
                binding.descContent.text?.insert(max(binding.descContent.selectionEnd, 0), it)
            }
        }
    }

    override fun isStepComplete(): Boolean {
        // True only when the field differs from the stored description. Right after loadStepData
        // it returns false.
        return viewModel.role.description != binding.descContent.text.toString()
    }

    override fun onRoleSelected(generateRole: GenerateRole) {
        // setText triggers afterTextChanged, so the counter and the Next state update as well.
        binding.descContent.setText(generateRole.description)
    }

    override fun onStepStart() {
        val lp = binding.flScroll.layoutParams as ViewGroup.MarginLayoutParams
        // Resets the margin and hides the examples on start, whatever onStepChanged set before.
        lp.bottomMargin = 0
        binding.flScroll.layoutParams = lp

        binding.exampleLayout.gone()
    }

    override fun onStepChanged(step: Int) {


        // The examples show only when the value is above 100.
        if (step > 100) {
            binding.exampleLayout.visible()
        } else {
            binding.exampleLayout.gone()
        }


        // adjust bottom margin
        val lp = binding.flScroll.layoutParams as ViewGroup.MarginLayoutParams
        // With density 2, 74 dp becomes (148 + 0.5).toInt() = 148 px. A step of 300 gives a margin
        // of 152, and a step of 100 gives 0 through max.
        lp.bottomMargin = max(0, step - (74 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        binding.flScroll.layoutParams = lp
    }

    override fun loadStepData() {
        // Stores the raw text, untrimmed, even though the counter and the Next check use the
        // trimmed length.
        viewModel.role.description = binding.descContent.text.toString()
    }
}
