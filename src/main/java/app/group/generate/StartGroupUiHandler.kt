/*
 * UI callbacks for StartGroupActivity, chosen by kind. 0 opens the common dialog set up by
 * StartGroupActionHandler kind 3. 1 clears the group avatar and restores the add icon. Any other
 * kind removes an ImageUri passed as p1 from the form's cover list.
 */
package app.group.generate

import android.view.View
import app.model.ImageUri
import coil.load
import com.dalvinor.dolly.databinding.ActivityStartGroupBinding
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import dialog2.showCommonDialog

class StartGroupUiHandler(
    val activity: StartGroupActivity,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val activity = activity
        when (kind) {
            0 -> {
                activity.showCommonDialog { StartGroupActionHandler(activity, 3).invoke(this) }
                return Unit
            }
            1 -> {
                activity.viewModel.form.avatar = null
                activity.binding.let { viewBinding ->
                    val activityStartGroupBinding = viewBinding as ActivityStartGroupBinding
                    activityStartGroupBinding.avatarRemove.visibility = View.GONE
                    activityStartGroupBinding.avatar.load(com.dolly.ai.R.drawable.gen_add_icon)
                }
                return Unit
            }
            else -> {
                val imageUri = p1 as ImageUri
                activity.viewModel.form.imageList.remove(imageUri)
                activity.binding.let { viewBinding ->
                    val activityStartGroupBinding = viewBinding as ActivityStartGroupBinding
                    // addCover is re-enabled without checking the count, and the title reads
                    // contactsAdapter's size, which this branch does not change.
                    activityStartGroupBinding.addCover.isEnabled = true
                    activityStartGroupBinding.coverTitle.title = activity.getString(com.dolly.ai.R.string.chat_cover, activity.contactsAdapter.items.size)
                }
                return Unit
            }
        }
    }
}
