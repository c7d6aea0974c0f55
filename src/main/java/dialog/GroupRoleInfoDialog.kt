/*
 * Read-only bottom sheet that shows a group role passed as the "role" argument: its avatar, name
 * and description.
 */
package dialog

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction
import app.util2.createLazy
import com.dalvinor.dolly.databinding.DialogChatGroupRoleInfoBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import dialog2.BaseBottomDialogFragment

class GroupRoleInfoDialog : BaseBottomDialogFragment<DialogChatGroupRoleInfoBinding>() {

    /**
     * Null when no "role" argument is present. The fields below then get null values.
     */
    private val role by createLazy {
        arguments?.getParcelable<GroupRolesDetail>("role")
    }

    /**
     * Wrap-content height lets the sheet size itself to the role details.
     */
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {

        DollyUtils.loadImage(binding.avatar, role?.avatar, R.drawable.holder_avatar,
            NoOpBlockAction)

        binding.name.text = role?.name
        // The intro label is bold white text, followed by the description in the default style.
        binding.intro.text = buildSpannedString {
            bold {
                color(Color.WHITE) {
                    append(getString(R.string.intro_))
                }
            }
            append(role?.description)
        }
    }
}
