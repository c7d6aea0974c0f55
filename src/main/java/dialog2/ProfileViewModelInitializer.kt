/*
 * Builds a CharacterViewModel from ModifyMessageDialog's arguments when invoked, using uid 0 and
 * isGroup false when the arguments or keys are missing.
 */
package dialog2

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.CharacterViewModel

class ProfileViewModelInitializer(private val fragment: ModifyMessageDialog) : (CreationExtras) -> CharacterViewModel {
    override fun invoke(extras: CreationExtras): CharacterViewModel {
        val uid = fragment.arguments?.getInt("uid", 0) ?: 0
        val isGroup = fragment.arguments?.getBoolean("isGroup", false) ?: false
        return CharacterViewModel(uid, isGroup)
    }
}
