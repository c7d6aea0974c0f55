/*
 * Factory lambda that builds a DetailViewModel from the fragment's "uid" argument, giving 0 when
 * arguments or the key are absent.
 */
package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.DetailViewModel

class UidViewModelInitializer(
    private val owner: RoleMomentFragment
) : Function1<CreationExtras, DetailViewModel> {
    override fun invoke(it: CreationExtras): DetailViewModel {
        return DetailViewModel(owner.arguments?.getInt("uid") ?: 0)
    }
}
