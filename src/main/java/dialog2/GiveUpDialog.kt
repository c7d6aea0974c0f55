package dialog2

import app.base.BaseDialogFragment
import com.dalvinor.dolly.databinding.GiveUpLayoutBinding
import app.click.ClickListenerAdapter
import app.ui.callbacks.ViewActionLambda

/** Dialog asking the user whether to give up. */
class GiveUpDialog : BaseDialogFragment<GiveUpLayoutBinding>() {

    /** Wires the two buttons once the layout is ready. */
    override fun initViews() {
        binding.giveUpText.setOnClickListener(ClickListenerAdapter { cancel() })
        binding.getText.setOnClickListener(ClickListenerAdapter { confirm() })
    }

    /**
     * Giving up only dismisses; "get" buys the offered pack (GiveUpProductCoroutine).
     */
    private fun cancel() {
        dismiss()
    }

    private fun confirm() {
        ViewActionLambda(this, 10)(null)
    }

    suspend fun submit() = GiveUpProductCoroutine(this).run()
}
