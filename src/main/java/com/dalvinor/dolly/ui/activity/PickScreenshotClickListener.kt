/*
 * Handles a tap on a screenshot slot, where only the empty upload slot with a null uri reacts by
 * opening the image picker for any image type. Below Android 10 the picker needs
 * WRITE_EXTERNAL_STORAGE first. If that permission is not granted, the code shows a rationale
 * dialog or requests the permission directly, both with request code 100.
 */
package com.dalvinor.dolly.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dolly.ai.R
import dialog2.showCommonDialog

class PickScreenshotClickListener(
    private val uri: Uri?,
    private val activity: OrderFeedbackActivity,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Slots that already hold an image ignore taps on the cell itself.
        if (uri == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // This is true after an earlier denial that was not marked "don't ask again",
                    // so the dialog explains the need before asking again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        activity.showCommonDialog {
                            val dialog = this
                            dialog.subtitle = activity.getString(R.string.permission_body)
                            dialog.message = activity.getString(R.string.grant)
                            // The grant action sits on onNegative and asks through the activity's
                            // startPermission with the same request code 100.
                            dialog.onNegative = {
                                activity.startPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 100)
                            }
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            100
                        )
                    }
                } else {
                    activity.imagePickerLauncher.launch("image/*")
                }
            } else {
                // On API 29 and above no permission check is made before launching the picker.
                activity.imagePickerLauncher.launch("image/*")
            }
        }
    }
}
