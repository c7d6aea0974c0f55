/*
 * Factory lambda that builds a MomentsViewModel from the botId of the fragment's momentsViewModel,
 * with 1 as its second argument.
 */
package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.MomentsViewModel

class ViewModelFactoryInitializer(
    private val owner: RoleMomentFragment
) : Function1<CreationExtras, MomentsViewModel> {
    override fun invoke(it: CreationExtras): MomentsViewModel {
        return MomentsViewModel(owner.momentsViewModel.value.botId, 1)
    }
}
