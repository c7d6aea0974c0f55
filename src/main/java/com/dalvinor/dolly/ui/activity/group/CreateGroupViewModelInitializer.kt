/*
 * Supplies the view-model factory with a GenerateGroupViewModel whose id comes from the launching
 * activity's intent.
 */
package com.dalvinor.dolly.ui.activity.group

import androidx.lifecycle.viewmodel.CreationExtras
import java.util.UUID
import kotlin.math.abs
import app.group.generate.GenerateGroupViewModel

class CreateGroupViewModelInitializer(private val activity: CreateGroupActivity) : (CreationExtras) -> GenerateGroupViewModel  {

    override fun invoke(extras: CreationExtras): GenerateGroupViewModel {
        // Without a "group_id" extra, the id is minus the absolute UUID hash, so it is never
        // positive.
        return GenerateGroupViewModel(activity.intent.getIntExtra("group_id", - abs(UUID.randomUUID().hashCode())))
    }

}
