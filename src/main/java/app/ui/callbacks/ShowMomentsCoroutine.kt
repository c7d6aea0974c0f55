/*
 * Shows moment images either as a full-screen MomentPreviewFragment carrying the bot id and group
 * flag, or as a MomentImageDialog.
 */
package app.ui.callbacks

import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.Moment
import com.dalvinor.dolly.ui.activity.CharactersActivity
import dialog2.MomentImageDialog
import ui.fragment.MomentPreviewFragment

class ShowMomentsCoroutine(
    val activity: CharactersActivity,
    val images: List<Moment.MomentImage>
) {
    fun run() {
        // While isLoadingMoments (MomentingFragment is shown), the preview fragment replaces the
        // whole content, even for an empty list. Otherwise the dialog appears only when images exist.
        if (activity.viewModel.isLoadingMoments) {
            // commitAllowingStateLoss avoids an IllegalStateException if the activity's state is
            // already saved, at the cost of the change possibly being lost on restore; no back
            // stack entry is added.
            activity.supportFragmentManager.beginTransaction().replace(
                android.R.id.content,
                MomentPreviewFragment().apply {
                    arguments = bundleOf(
                        "images" to ArrayList(images),
                        "uid" to this@ShowMomentsCoroutine.activity.viewModel.botId,
                        "isGroup" to this@ShowMomentsCoroutine.activity.viewModel.isGroup
                    )
                },
                "MomentPreviewFragment"
            ).commitAllowingStateLoss()
        } else if (images.isNotEmpty()) {
            MomentImageDialog().apply {
                arguments = bundleOf("images" to ArrayList(images))
            }.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }
}
