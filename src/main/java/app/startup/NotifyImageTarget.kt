/*
 * Coil image target that shows a notification when the image request ends. On error it shows the
 * plain data, title and message with no image, and on success it shows the big variant with the
 * loaded bitmap.
 */
package app.startup

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.dalvinor.dolly.app.CustomNotify
import coil.target.Target

class NotifyImageTarget(
    val notifier: CustomNotify,
    val data: Map<String, String>,
    val title: String,
    val message: String,
    val bigData: Map<String, String>,
    val bigTitle: String,
    val bigText: String
) : Target {
    override fun onStart(placeholder: Drawable?) = Unit
    override fun onError(error: Drawable?) {
        notifier.showNotification(
            data, null, title,
            message,
        )
    }

    override fun onSuccess(result: Drawable) {
        // Requires a BitmapDrawable, because any other drawable type throws here.
        val bitmap: Bitmap = (result as BitmapDrawable).bitmap
        notifier.showNotification(
            bigData, bitmap, bigTitle,
            bigText
        )
    }
}
