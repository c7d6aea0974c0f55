/*
 * Builds a DetailViewModel from the dialog's "id" argument, using 0 when arguments are missing or
 * lack that key.
 */
package dialog2

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.DetailViewModel

internal class ArgumentIdInitializer(
    private val fragment: SceneUnlockDialog,
) : (CreationExtras) -> DetailViewModel {
    override fun invoke(extras: CreationExtras): DetailViewModel {
        val charId = fragment.arguments?.getInt("id", 0) ?: 0
        return DetailViewModel(charId)
    }
}
