package dialog2

import app.base.BaseDialogFragment
import com.dalvinor.dolly.databinding.GiveUpLayoutBinding
import app.click.ClickListenerAdapter

/** Dialog asking the user whether to give up. */
class GiveUpDialog : BaseDialogFragment<GiveUpLayoutBinding>() {

    /** Wires the two buttons once the layout is ready. */
    override fun initViews() {
        binding.giveUpText.setOnClickListener(ClickListenerAdapter { cancel() })
        binding.getText.setOnClickListener(ClickListenerAdapter { confirm() })
    }

    /**
     * Both buttons only dismiss, so neither choice is reported to the caller.
     */
    private fun cancel() {
        dismiss()
    }

    private fun confirm() {
        dismiss()
    }
}
