/*
 * Confirmation dialog: the task button runs onConfirm and then closes, while the sure button only
 * closes; dismissAllowingStateLoss lets either one close even after the host has saved its state.
 */
package dialog2

import app.base.BaseDialogFragment
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.DialogGenerateBinding

class GenerateDialog: BaseDialogFragment<DialogGenerateBinding>() {

    var onConfirm: (() -> Unit)? = null

    override fun initViews() {
        binding.task.setOnClickListener(ClickListenerAdapter {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        })

        binding.sure.setOnClickListener(ClickListenerAdapter {
            dismissAllowingStateLoss()
        })
    }
}
