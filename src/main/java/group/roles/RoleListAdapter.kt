/*
 * Lists the chosen roles with avatar and name. Each row's remove button builds a
 * RoleItemClickAction from the row's position and role, which calls removeAt and then reports the
 * role through onDetailClick. The constructor's item type is not used in binding.
 */
package group.roles

import app.base.BaseBindingAdapter
import app.base.BaseBindingAdapter.BindingViewHolder
import app.click.ClickListenerAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import com.dolly.ai.R
import com.dalvinor.dolly.databinding.ItemGroupRoleBinding
import com.dalvinor.dolly.model.GroupRolesDetail

internal class RoleListAdapter(itemType: Int) : BaseBindingAdapter<GroupRolesDetail, ItemGroupRoleBinding>() {
    var onDetailClick: ((GroupRolesDetail) -> Unit)? = null
    override fun bindItem(
        holder: BindingViewHolder,
        detail: GroupRolesDetail,
        position: Int
    ) {
        with(holder.binding) {
            avatar.loadImage(detail.avatar, R.drawable.holder_avatar, NoOpBlockAction)
            name.text = detail.name
            val action = RoleItemClickAction(this@RoleListAdapter, position, detail)
            remove.setOnClickListener(ClickListenerAdapter(action))
        }
    }
}
