package com.dalvinor.dolly.ui.activity

import android.net.Uri
import android.view.View

class RemoveScreenshotClickListener(
    private val uri: Uri?,
    private val activity: OrderFeedbackActivity,
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.screenshots.remove(uri)
        // If the last slot holds an image, a null upload placeholder is inserted at the front.
        if (activity.screenshots.lastOrNull() != null) activity.screenshots.add(0, null)
        activity.adapter.notifyDataSetChanged()
    }
}
