package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ChildPagingViewModel

internal class CategoryViewModelInitializer(private val fragment: SquaresFragment) : Function1<CreationExtras, ChildPagingViewModel> {
    override fun invoke(p1: CreationExtras): ChildPagingViewModel {
        return ChildPagingViewModel(
            category = fragment.arguments?.getInt("category")
        )
    }
}
