package dialog2

import app.base.BaseDialogFragment
import com.dalvinor.dolly.databinding.GiveUpLayoutBinding
import app.click.ClickListenerAdapter
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading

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
        // GiveUpDialog: launch its work in the lifecycle scope
        val dialog = this
        dialog.lifecycleScope.launchLoading { dialog.submit() }
    }

    suspend fun submit() = GiveUpProductCoroutine(this).run()
}
