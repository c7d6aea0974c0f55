package com.dalvinor.dolly.ui.activity

import android.net.Uri
import android.view.View

class RemoveScreenshotClickListener(
    private val uri: Uri?,
    private val activity: OrderFeedbackActivity,
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.screenshotUris.remove(uri)
        // If the first slot holds an image (no placeholder left), a null upload placeholder is
        // inserted at the front.
        if (activity.screenshotUris.firstOrNull() != null) activity.screenshotUris.add(0, null)
        activity.screenshotAdapter.notifyDataSetChanged()
    }
}
