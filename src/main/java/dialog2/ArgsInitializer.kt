/*
 * Factory function that ignores the extras and builds a CharacterViewModel from the dialog's "uid"
 * and "isGroup" arguments, defaulting to 0 and false.
 */
package dialog2

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.CharacterViewModel

class ArgsInitializer(private val fragment: ChatModeDialog) : (CreationExtras) -> CharacterViewModel {
    override fun invoke(extras: CreationExtras): CharacterViewModel {
        val roleId = fragment.arguments?.getInt("uid") ?: 0
        val isGroup = fragment.arguments?.getBoolean("isGroup", false) ?: false
        return CharacterViewModel(roleId, isGroup)
    }
}
