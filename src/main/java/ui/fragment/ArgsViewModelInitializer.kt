/*
 * Builds a GeneratesViewModel from the fragment's current isPrivate and status values, which are
 * read once when the factory creates the model.
 */
package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.GeneratesViewModel

internal class ArgsViewModelInitializer(private val fragment: GenerateChildFragment) : Function1<CreationExtras, GeneratesViewModel> {
    override fun invoke(p1: CreationExtras): GeneratesViewModel {
        return GeneratesViewModel(isPrivate = fragment.isPrivate.value, status = fragment.status.value)
    }
}
