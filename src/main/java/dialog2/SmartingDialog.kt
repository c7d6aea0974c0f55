/*
 * Shows a progress dialog while a role is being generated. It closes itself when the shared
 * GenRoleViewModel emits on resultEvents. Any other dismissal, such as the back key, posts a
 * "termination" fragment result. Touching outside the dialog does not close it.
 */
package dialog2

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.viewmodel.GenRoleViewModel
import com.dalvinor.dolly.databinding.DialogGenerateSmartingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SmartingDialog : BaseDialogFragment<DialogGenerateSmartingBinding>() {
    private val viewModel: GenRoleViewModel by activityViewModels()
    /**
     * 标记对话框是否由于结果完成而被关闭。
     * 这用于区分正常关闭和用户取消。
     */
    private var dismissedByCompletion = false
    override fun initViews() {
        // Collection is tied to the view lifecycle, so it stops when the dialog's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
        // 我们收集该 Flow，但不需要使用该值。
        // 我们只需要一个信号。
        viewModel.resultEvents.collectLatest {
            // The flag must be set before dismiss, because onDismiss reads it to decide whether to
            // report termination.
            dismissedByCompletion = true
            dismiss() // 接收到事件，关闭此对话框。
        }
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * This runs for every kind of dismissal, so the flag is the only thing that tells a completed
     * generation apart from one the user cancelled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!dismissedByCompletion) {
            parentFragmentManager.setFragmentResult("termination", bundleOf("termination" to true))
        }
    }
}
