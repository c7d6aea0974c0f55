/*
 * Binds each row as a fixed "add" tile. The item string and the constructor's item type do not
 * affect the view, which always shows the add drawable, hides the remove button and centers the
 * localized add label.
 */
package group.roles

import android.view.Gravity
import android.view.View
import app.base.BaseBindingAdapter
import app.base.BaseBindingAdapter.BindingViewHolder
import app.util.AppContext
import coil.load
import com.dalvinor.dolly.databinding.ItemGroupRoleBinding
import com.dolly.ai.R

internal class AddRoleAdapter(itemType: Int) : BaseBindingAdapter<String, ItemGroupRoleBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        with(holder.binding) {
            avatar.load(R.drawable.group_role_add)
            remove.visibility = View.GONE
            name.gravity = Gravity.CENTER_HORIZONTAL
            name.text = AppContext.get().getString(R.string.add)
        }
    }
}
