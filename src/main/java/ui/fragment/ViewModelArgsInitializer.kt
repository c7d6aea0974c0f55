/*
 * Creates the DetailViewModel from the fragment's uid argument, using 0 when the arguments bundle
 * or the key is absent.
 */
package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.DetailViewModel

class ViewModelArgsInitializer(
    private val fragment: RoleCardsFragment
) : (CreationExtras) -> DetailViewModel {

    override fun invoke(extras: CreationExtras): DetailViewModel {

        val uid = fragment.arguments?.getInt("uid") ?: 0

        return DetailViewModel(uid)
    }
}
