/*
 * Creates GenRoleViewModel from the intent's "cacheId" and "edit" extras, with "edit" defaulting
 * to false.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.GenRoleViewModel
import java.util.UUID

class GenRoleViewModelFactory(
    private val activity: GenRoleActivity
) : Function1<CreationExtras, GenRoleViewModel> {
    override fun invoke(p1: CreationExtras): GenRoleViewModel {
        // Without a "cacheId" extra, each creation gets the hash code of a random UUID, a new and
        // likely distinct int id.
        val cacheId = activity.intent.getIntExtra(
            "cacheId", UUID.randomUUID().hashCode()
        )

        return GenRoleViewModel(
            cacheId,
            activity.intent.getBooleanExtra("edit", false)
        )
    }
}
