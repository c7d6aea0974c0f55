/*
 * Opens the main screen from the collection screen, passing a "page" extra of 1 in the intent's
 * bundle.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import androidx.core.os.bundleOf

internal class CollectOpenMainAction(private val activity: CollectActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtras(
            bundleOf(
                "page" to 1
            )
        )
        activity.startActivity(intent)
    }
}
