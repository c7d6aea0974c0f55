/*
 * Handles the backspace key in the role search box of GroupRolesActivity. When the query is empty,
 * a key-down delete unchecks and removes the last role in roleAdapter and toggles it in the view
 * model. It then refreshes the confirm button, the title counter and the roles strip. Every other
 * key, and any key while a query is typed, passes through unhandled.
 */
package app.group.generate

import android.view.KeyEvent
import android.view.View
import com.dalvinor.dolly.databinding.ActivityGroupRolesBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.ui.activity.group.GroupRolesActivity
import com.dolly.ai.R

class GroupRolesKeyListener(
    val activity: GroupRolesActivity
) : View.OnKeyListener {
    override fun onKey(view: View?, i: Int, event: KeyEvent?): Boolean {
        var handled = false
        // With an empty search key, backspace removes the last selected role
        if (activity.viewModel.query.length == 0) {
            if (event!!.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DEL) {
                // On an empty list lastOrNull gives null, so nothing is removed, but the counters
                // below still refresh.
                val detail = activity.roleAdapter.items.lastOrNull() as GroupRolesDetail?
                if (detail != null) {
                    detail.isChecked = false
                    activity.roleAdapter.removeItem(detail)
                    activity.viewModel.toggle(detail)
                    activity.roleAdapter.notifyItemChanged(activity.roleAdapter.items.size - 1)
                }
                activity.updateConfirmVisibility()
                (activity.binding as ActivityGroupRolesBinding).title.text =
                    activity.getString(R.string.start_a_group_chat) + "(" + activity.roleAdapter.items.size + "/10)"
                val roles = (activity.binding as ActivityGroupRolesBinding).roles
                // The strip hides once no roles remain; with three left it stays visible and the
                // title ends in "(3/10)".
                roles.visibility = if (activity.roleAdapter.items.size <= 0) View.GONE else View.VISIBLE
                handled = true
            }
        }
        return handled
    }
}
