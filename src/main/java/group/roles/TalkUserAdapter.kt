/*
 * Shows the roles taking part in a talk and highlights the selected one. Tapping a row selects it
 * through TalkUserSetAction. Tapping remove runs TalkUserSelectAction, which drops the role, moves
 * the selection if needed and calls onDetailClick.
 */
package group.roles

import android.view.View
import app.base.BaseBindingAdapter
import app.base.BaseBindingAdapter.BindingViewHolder
import app.click.ClickListenerAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import com.dalvinor.dolly.databinding.ItemGroupTalkUserBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R

class TalkUserAdapter : BaseBindingAdapter<GroupRolesDetail, ItemGroupTalkUserBinding>() {
    var selected: GroupRolesDetail? = null
    /**
     * Receives each removed role. The default does nothing.
     */
    var onDetailClick: (GroupRolesDetail) -> Unit = DefaultDetailAction

    override fun bindItem(
        holder: BindingViewHolder,
        detail: GroupRolesDetail,
        position: Int
    ) {
        with(holder.binding) {
            // The highlight view is visible only on the row equal to selected.
            view.visibility = if (detail == selected) View.VISIBLE else View.GONE
            remove.visibility = View.VISIBLE
            avatar.loadImage(detail.avatar, R.drawable.holder_avatar, NoOpBlockAction)
            val select = TalkUserSelectAction(this@TalkUserAdapter, detail, position)
            remove.setOnClickListener(ClickListenerAdapter(select))
            val set = TalkUserSetAction(this@TalkUserAdapter, detail, position)
            root.setOnClickListener(ClickListenerAdapter(set))
        }
    }

    object DefaultDetailAction : (GroupRolesDetail) -> Unit {
        override fun invoke(data: GroupRolesDetail) {
        }
    }
}
