/*
 * Opens GroupTalkerActivity through the activity's talkerLauncher, passing the candidate roles as
 * a "roles" extra; the launcher's result callback then adds the picked guest.
 */
package com.dalvinor.dolly.ui.activity.group

import android.content.Intent

class OpenTalkerAction(private val activity: StartGroupActivity) : (String, Int) -> Unit {

    override fun invoke(p1: String, p2: Int) {
        val intent = Intent(activity, GroupTalkerActivity::class.java)
        // 只传入尚未被选中的角色
        val currentSelectedIds = activity.viewModel.form.openingGuests.map {
            it.id
        }
        val roles = activity.viewModel.form.roles.filter {
            // Id -1 is also left out, along with any role already chosen as an opening guest.
            it.id != -1 && !currentSelectedIds.contains(it.id)
        }
        // Wrapped in an ArrayList so it can go into the intent as a list extra.
        intent.putExtra("roles", ArrayList(roles))
        activity.talkerLauncher.launch(intent)
    }

}
