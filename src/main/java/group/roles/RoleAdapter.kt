/*
 * Shows a row of role avatars where one may be marked as selected, and a null entry shows the
 * random-role drawable instead of an avatar. Tapping a row selects it through RoleSelectAction,
 * and a long press reports it to onDetailClick through RoleLongClickListener.
 */
package group.roles

import androidx.core.view.isVisible
import app.base.BaseBindingAdapter
import app.base.BaseBindingAdapter.BindingViewHolder
import app.click.ClickListenerAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import com.dalvinor.dolly.databinding.ItemGroupChatRoleBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R

class RoleAdapter : BaseBindingAdapter<GroupRolesDetail?, ItemGroupChatRoleBinding>() {
    var selected: GroupRolesDetail? = null
    var onDetailClick: ((GroupRolesDetail) -> Unit)? = null

    override fun bindItem(
        holder: BindingViewHolder,
        detail: GroupRolesDetail?,
        position: Int
    ) {
        with(holder.binding) {
            avatar.loadImage(detail?.avatar ?: R.drawable.chat_role_random, R.drawable.holder_avatar, ClearLoadingFlagAction)
            // Equality decides the checkmark, so while selected is null, any null entry is shown
            // as checked.
            checked.isVisible = (detail == selected)
            val action = RoleSelectAction(this@RoleAdapter, detail, position)
            root.setOnClickListener(ClickListenerAdapter(action))
            root.setOnLongClickListener(RoleLongClickListener(this@RoleAdapter, detail))
        }
    }
}
