/*
 * Creates a SquareChildViewModel from the fragment's "category" argument. A missing arguments
 * bundle yields null, while a bundle without that key yields 0.
 */
package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.SquareChildViewModel

internal class CategoryViewModelInitializer(private val fragment: SquaresFragment) : Function1<CreationExtras, SquareChildViewModel> {
    override fun invoke(p1: CreationExtras): SquareChildViewModel {
        return SquareChildViewModel(
            fragment.arguments?.getInt("category")
        )
    }
}
