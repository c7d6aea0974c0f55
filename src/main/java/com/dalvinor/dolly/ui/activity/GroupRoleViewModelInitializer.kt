/*
 * Creates the group detail view model, passing the activity's uidLazy as the group id.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.GroupDetailViewModel

internal class GroupRoleViewModelInitializer(private val activity: GroupRoleActivity) :
    (CreationExtras) -> GroupDetailViewModel {
    override fun invoke(extras: CreationExtras): GroupDetailViewModel {
        // uidLazy is read at the moment the factory is invoked.
        return GroupDetailViewModel(groupId = activity.uidLazy)
    }
}
