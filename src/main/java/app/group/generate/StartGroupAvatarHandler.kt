/*
 * Image callback for StartGroupActivity, chosen by kind. Kind 0 takes a PickedImage as the new
 * group avatar: it stores its Uri in the form, loads it into the avatar view and shows the remove
 * button. Any other kind opens ImagePicker for a cover with false as its flag and routes the
 * result to StartGroupActionHandler kind 2.
 */
package app.group.generate

import android.net.Uri
import android.view.View
import app.picker.ImagePicker
import com.dalvinor.dolly.databinding.ActivityStartGroupBinding
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction

class StartGroupAvatarHandler(
    val activity: StartGroupActivity,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val activity = activity
        when (kind) {
            0 -> {
                val pickedImage = p1 as PickedImage
                activity.viewModel.form.avatar = Uri.parse(pickedImage.path)
                activity.binding.let { viewBinding ->
                    val activityStartGroupBinding = viewBinding as ActivityStartGroupBinding
                    activityStartGroupBinding.avatar.let { imageFilterView ->
                        DollyUtils.loadImage(
                            imageFilterView,
                            pickedImage.path,
                            com.dolly.ai.R.drawable.gen_add_icon,
                            NoOpBlockAction
                        )
                    }
                    activityStartGroupBinding.avatarRemove.visibility = View.VISIBLE
                }
                return Unit
            }
            else -> {
                // No picker opens once 50 covers exist, matching the cap that disables addCover.
                if (activity.contactsAdapter.items.size < 50) {
                    // The avatar pick in StartGroupClickHandler passes true to this same call.
                    ImagePicker.pick(
                        activity,
                        false,
                        StartGroupActionHandler(activity, 2)
                    )
                }
                return Unit
            }
        }
    }
}
