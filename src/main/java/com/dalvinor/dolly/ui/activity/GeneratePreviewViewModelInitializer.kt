/*
 * Builds the preview SubmitViewModel from the intent's cacheId, falling back to a random UUID's
 * hash when the extra is absent; isSmart must already hold a value or the !! throws.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.SubmitViewModel
import java.util.UUID

internal class GeneratePreviewViewModelInitializer(private val activity: GeneratePreviewActivity) :
    (CreationExtras) -> SubmitViewModel
{
    override fun invoke(extras: CreationExtras) = SubmitViewModel(
        activity.intent.getIntExtra("cacheId", UUID.randomUUID().hashCode()),
        activity.isSmart.value!!,
    )
}
