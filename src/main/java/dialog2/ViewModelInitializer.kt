/*
 * Builds a CharacterViewModel from the SceneDialog's id and isGroup arguments, which default to 0
 * and false. The creation extras are ignored.
 */
package dialog2

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.CharacterViewModel

class ViewModelInitializer(private val fragment: SceneDialog) : (CreationExtras) -> CharacterViewModel {

    override fun invoke(extras: CreationExtras): CharacterViewModel {
        val id = fragment.arguments?.getInt("id", 0) ?: 0
        val isGroup = fragment.arguments?.getBoolean("isGroup", false) ?: false
        return CharacterViewModel(id, isGroup)
    }
}
