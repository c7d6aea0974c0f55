/*
 * Handles two activity results for GenerateActivity, chosen by type. With type 0 the result is a
 * picked image Uri, which is passed to DollyUtils.startCrop. Otherwise it is an ActivityResult
 * whose UCrop output path is stored as the view model's imagePath and loaded into binding.head.
 */
package app.ui.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import com.yalantis.ucrop.UCrop
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction

class GenerateResultCallback(private val activity: GenerateActivity,
    private val type: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val host = activity
        if (type==0) {
            val uri = result as Uri?
            if (uri != null) DollyUtils.startCrop(host, host.activityLauncher, uri)
            return
        }

        val act = result as androidx.activity.result.ActivityResult
        val activity = host
        if (act.resultCode != Activity.RESULT_OK) {
            return
        }

        // A non-OK result, missing data or missing crop output each return without touching
        // imagePath.
        val data: Intent = act.data ?: return
        val uri = UCrop.getOutput(data) ?: return
        activity.viewModel.imagePath = uri.path ?: ""
        DollyUtils.loadImage(activity.binding.head, activity.viewModel.imagePath, R.drawable.holder_avatar, NoOpBlockAction)
    }
}
