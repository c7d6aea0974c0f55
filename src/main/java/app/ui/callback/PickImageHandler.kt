/*
 * Starts image picking. On Android 10 (Q) and above it opens the picker for any image type at
 * once; older versions first ask for permission to read external storage.
 */
package app.ui.callback

import android.Manifest
import android.os.Build
import android.view.View
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity

public class PickImageHandler(
    private val activity: GenerateActivity,
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.imagePicker.launch("image/*")
        } else {
            activity.permissionRequester.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
