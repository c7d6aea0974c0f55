/*
 * Click handler that finishes the dialog's host activity, opens CharactersActivity for the role
 * with group false, then dismisses the dialog.
 */
package dialog2

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.ui.activity.CharactersActivity

class CharactersLaunchListener(
    private val dialog: CharacterRetentionDialog,
    private val role: Role
) : (View) -> Unit {
    override fun invoke(view: View) {

        dialog.activity?.finish()
        val intent = Intent(dialog.context, CharactersActivity::class.java)
        intent.putExtras(bundleOf("uid" to role.id, "group" to false))
        dialog.startActivity(intent)
        // Allows state loss because the host activity was already finished.
        dialog.dismissAllowingStateLoss()
    }
}
