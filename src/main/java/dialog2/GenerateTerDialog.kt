/*
 * Non-cancelable dialog on the activity-scoped GenRoleViewModel: left cancels the quick-generate
 * job, right opens SmartingDialog, and any result event closes it.
 */
package dialog2

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.viewmodel.GenRoleViewModel
import app.ext.setOnSingleClickListener
import com.dalvinor.dolly.databinding.DialogGenerateTerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateTerDialog : BaseDialogFragment<DialogGenerateTerBinding>() {
    private val viewModel by activityViewModels<GenRoleViewModel>()

    override fun initViews() {
        // Back press and outside taps cannot close it.
        setCancelable(false)

        binding.leftButton.setOnSingleClickListener {
            viewModel.quickGenerateJob?.cancel()
            dismiss()
        }

        binding.rightButton.setOnSingleClickListener {
            // Shown on the parent manager before this dialog dismisses itself.
            SmartingDialog().showSafely(parentFragmentManager)
            dismiss()
        }

        // Collection stops with the view; runCatching discards any exception thrown by the
        // dismiss.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultEvents.collectLatest {
                runCatching {
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
