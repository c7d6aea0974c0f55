package dialog2

import app.base.BaseDialogFragment
import com.dalvinor.dolly.databinding.DialogHeartValueBinding
import app.click.ClickListenerAdapter

/** Heart value dialog; its button closes it. */
class HeartValueDialog : BaseDialogFragment<DialogHeartValueBinding>() {

    /** Wires the acknowledgement button once the layout is ready. */
    override fun initViews() {
        binding.confirm.setOnClickListener(ClickListenerAdapter {
            dismiss()
        })
    }
}
