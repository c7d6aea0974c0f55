/*
 * Reacts to radio selection in three screens, picked by mode.
 */
package app.ui.callbacks

import android.widget.RadioGroup
import app.base.BaseActivity
import app.chat.CustomerManager
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import com.dalvinor.dolly.ui.activity.ModifyInfoActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.dolly.ai.R

class RadioCheckListener(
    private val host: BaseActivity,
    private val mode: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            // Ignores checkedId and reads the female and other buttons directly, so any change
            // refreshes both the avatar and the gender icon.
            0 -> {
                val activity = host as ModifyInfoActivity
                activity.binding.avatar.loadImage(
                    activity.avatarUri ?: CustomerManager.getCustomer()?.headImg ?: "",
                    activity.avatarPlaceholder,
                    NoOpBlockAction
                )
                activity.binding.gender.setImageResource(
                    when {
                        activity.binding.female.isChecked -> R.drawable.modify_avatar_female
                        activity.binding.other.isChecked -> R.drawable.modify_avatar_other
                        else -> R.drawable.modify_avatar_male
                    }
                )
                activity.updateSaveButton()
            }
            // Maps the selected button to a number: male gives 1, female 2, any other id 0.
            1 -> (host as GenerateActivity).viewModel.retryCount = when(checkedId) {
                R.id.male -> 1
                R.id.female -> 2
                else -> 0
            }
            else -> (host as StartGroupActivity).viewModel.apply {
                // The group is public only while the button with id publicx is checked.
                settings.isPublic = checkedId == R.id.publicx
            }
        }
    }
}
