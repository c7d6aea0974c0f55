/*
 * Builds the MomentsViewModel from the fragment's "uid" argument (0 when absent) with a fixed
 * second argument of 1, ignoring the CreationExtras.
 */
package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.MomentsViewModel

internal class UidArgumentInitializer(private val fragment: ChatMomentCardsFragment) : (CreationExtras) -> MomentsViewModel {
    override fun invoke(extras: CreationExtras): MomentsViewModel {
        return MomentsViewModel(
            fragment.arguments?.getInt("uid") ?: 0,
            1
        )
    }
}
