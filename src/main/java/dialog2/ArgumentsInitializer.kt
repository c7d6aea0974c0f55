/*
 * Builds a CharacterViewModel from the retention dialog's arguments, as a factory function over
 * CreationExtras.
 */
package dialog2

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.CharacterViewModel

class ArgumentsInitializer(private val fragment: CharacterRetentionDialog) :
    (CreationExtras) -> CharacterViewModel {
    override fun invoke(extras: CreationExtras): CharacterViewModel {
        val arguments = fragment.arguments
        // Absent arguments give uid 0 and isGroup false.
        return CharacterViewModel(
            arguments?.getInt("uid") ?: 0,
            arguments?.getBoolean("isGroup", false) ?: false
        )
    }
}
