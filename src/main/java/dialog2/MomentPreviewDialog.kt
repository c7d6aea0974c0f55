/*
 * Shows one moment card, passed as the "data" argument, in a full-height dialog that cannot be
 * cancelled. The flip view is animated to full opacity and scale over 300 ms, and the dialog
 * closes only through the flip view's close callback.
 */
package dialog2

import android.os.Parcelable
import android.view.ViewGroup
import app.base.BaseDialogFragment
import com.dalvinor.dolly.databinding.DialogMomentPreviewBinding
import com.dalvinor.dolly.model.Moment

class MomentPreviewDialog : BaseDialogFragment<DialogMomentPreviewBinding>() {

    /**
     * Null when the argument is missing or is another Parcelable type; the setters below then
     * receive an empty list and an empty string.
     */
    private val card by lazy {
        arguments?.getParcelable<Parcelable>("data") as? Moment.MomentCard
    }

    override val dialogHeight: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {

        setCancelable(false)

        binding.flipView.apply {
            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .start()
        }

        binding.flipView.setData(card?.chatRec ?: listOf())
        binding.flipView.setImage(card?.imgUrl ?: "")
        binding.flipView.setOnCloseListener {
            dismiss()
        }
    }
}
