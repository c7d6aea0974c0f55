/*
 * Callback for StartGroupActivity whose action depends on kind. 0 triggers back navigation, 1
 * opens the common dialog set up by StartGroupClickHandler kind 3, and 2 adds a picked cover
 * image. Any other value configures a CommonDialog passed as p1. Kind 2 needs p1 to be a
 * PickedImage, and higher kinds a CommonDialog, or the cast throws. Every branch returns Unit.
 */
package app.group.generate

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import dialog2.CommonDialog
import app.model.ImageUri
import com.dalvinor.dolly.databinding.ActivityStartGroupBinding
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import dialog2.showCommonDialog

class StartGroupActionHandler(
    val activity: StartGroupActivity,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val activity = activity
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            1 -> {
                activity.showCommonDialog { StartGroupClickHandler(activity, 3).invoke(this) }
                return Unit
            }
            2 -> {
                val pickedImage = p1 as PickedImage
                val imageUri = ImageUri(Uri.parse(pickedImage.path), pickedImage.width, pickedImage.height, 0)
                activity.contactsAdapter.addItem(imageUri)
                activity.viewModel.form.imageList.add(imageUri)
                activity.binding.let { viewBinding ->
                    val activityStartGroupBinding = viewBinding as ActivityStartGroupBinding
                    activityStartGroupBinding.coverTitle.title = activity.getString(com.dolly.ai.R.string.chat_cover, activity.contactsAdapter.items.size)
                    // Covers are capped at 50: adding the 50th image disables addCover.
                    activityStartGroupBinding.addCover.isEnabled = activity.contactsAdapter.items.size < 50
                }
                activity.updateConfirmButton()
                return Unit
            }
            else -> {
                val commonDialog = p1 as CommonDialog
                commonDialog.subtitle = activity.getString(com.dolly.ai.R.string.group_exit)
                // The negative button launches backClickCoroutine on the activity's lifecycle
                // scope, so it is cancelled if the activity is destroyed.
                commonDialog.onNegative = { activity.lifecycleScope.launch { activity.backClickCoroutine() } }
                return Unit
            }
        }
    }
}
