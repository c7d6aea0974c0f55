/*
 * Factory lambda that builds a MomentsViewModel for the fragment's uid argument.
 */
package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.MomentsViewModel

class UidArgInitializer(private val fragment: UnlockCardsFragment) : (CreationExtras) -> MomentsViewModel {
    override fun invoke(extras: CreationExtras): MomentsViewModel {
        // The uid falls back to 0 when there are no arguments, and the extras are ignored.
        return MomentsViewModel(fragment.arguments?.getInt("uid") ?: 0, 0)
    }
}
