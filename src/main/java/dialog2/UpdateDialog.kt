/*
 * Shows an update prompt built from AppStore.systemParams.guidDetail. It closes at once unless up
 * is 1, then fills in the scrollable description and the button text. The user can close it only
 * when mup is 0. The button opens the link in params.ll with ACTION_VIEW, or closes the dialog
 * when there is no link.
 */
package dialog2

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import app.base.BaseDialogFragment
import app.store.AppStore
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.DialogDearBinding

class UpdateDialog : BaseDialogFragment<DialogDearBinding>() {

    override fun initViews() {
        val systemParams = AppStore.systemParams
        val guidDetail = systemParams?.guidDetail
        if (guidDetail == null || guidDetail.up != 1) {
            dismiss()
            return
        }
        binding.content.text = guidDetail.params?.des
        binding.content.movementMethod = ScrollingMovementMethod.getInstance()
        binding.nextButton.text = guidDetail.params?.bt
        // Any mup other than 0 hides the close button, and the line below then blocks back presses
        // and outside taps, so the button is the only way out.
        binding.close.visibility = if (guidDetail.mup == 0) View.VISIBLE else View.GONE
        binding.close.setOnClickListener(ClickListenerAdapter {
            dismiss()
        })
        isCancelable = guidDetail.mup == 0
        binding.nextButton.setOnClickListener(ClickListenerAdapter {
            // runCatching swallows any exception from parsing or starting the view activity, such
            // as when no app can open the link. The dialog is not closed after the link opens.
            runCatching {
                val url = guidDetail.params?.ll
                if (url.isNullOrEmpty()) {
                    dismiss()
                    return@runCatching
                }
                val intent = android.content.Intent(Intent.ACTION_VIEW)
                intent.data = android.net.Uri.parse(guidDetail.params?.ll)
                startActivity(intent)
            }
        })
    }
}
