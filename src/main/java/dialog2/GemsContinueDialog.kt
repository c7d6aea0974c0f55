/*
 * Asks the user to confirm a gem-priced generation. "Continue" posts a "continue" fragment result,
 * calls quickGenerate on the activity-scoped GenRoleViewModel and dismisses; the left button only
 * dismisses.
 */
package dialog2

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.base.BaseDialogFragment
import app.viewmodel.GenRoleViewModel
import app.ext.setOnSingleClickListener
import com.dalvinor.dolly.databinding.DialogGenerateSmartBinding
import com.dolly.ai.R

class GemsContinueDialog: BaseDialogFragment<DialogGenerateSmartBinding>() {
    private val viewModel: GenRoleViewModel by activityViewModels()

    override fun initViews() {
        // For example, a selectedIndex value of 30 is shown as "30 gems", with the gems string
        // lowercased.
        binding.price.text = "${viewModel.selectedIndex.value} ${getString(R.string.gems).lowercase()}"
        binding.leftBtn.setOnSingleClickListener {
            dismiss()
        }
        binding.continueGo.setOnSingleClickListener {
            // The result is set before dismissing, so a listener on the parent fragment manager
            // gets it while this fragment is still attached.
            parentFragmentManager.setFragmentResult("continue", bundleOf("continue" to true))
            viewModel.quickGenerate()
            dismissAllowingStateLoss()
        }
    }

}
