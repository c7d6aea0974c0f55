/*
 * Failure dialog for generation: close only dismisses, while again posts a "continue" result to
 * the parent fragment manager, restarts quick generation on the activity-scoped GenRoleViewModel
 * shared with the host, and then dismisses.
 */
package dialog2

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.base.BaseDialogFragment
import app.click.ClickListenerAdapter
import app.viewmodel.GenRoleViewModel
import com.dalvinor.dolly.databinding.DialogGenerateFailBinding

class GenerateFailDialog: BaseDialogFragment<DialogGenerateFailBinding>() {

    private val viewModel by activityViewModels<GenRoleViewModel>()

    override fun initViews() {
        binding.close.setOnClickListener(ClickListenerAdapter {
            dismiss()
        })

        binding.again.setOnClickListener(ClickListenerAdapter {
            parentFragmentManager.setFragmentResult("continue", bundleOf("continue" to true) )

            viewModel.quickGenerate()
            dismiss()
        })
    }
}
