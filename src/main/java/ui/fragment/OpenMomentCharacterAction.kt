/*
 * Opens CharactersActivity for the role held by the fragment's view model, passing that role id
 * under the uid extra.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.CharactersActivity

class OpenMomentCharacterAction(
    private val fragment: ChatMomentCardsFragment
) : () -> Unit {

    override fun invoke() {

        val roleId = fragment.viewModel.roleId

        val intent = Intent(fragment.context, CharactersActivity::class.java)
        intent.putExtras(bundleOf("uid" to roleId))

        fragment.startActivity(intent)
    }
}
