/*
 * Creates DetailViewModel from activity.uid as read at creation time, so uid must be set before
 * the view model is first requested.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.DetailViewModel

class RoleViewModelFactory(
    private val activity: RoleActivity
) : Function1<CreationExtras, DetailViewModel> {
    override fun invoke(p1: CreationExtras): DetailViewModel {
        return DetailViewModel(activity.uid)
    }
}
