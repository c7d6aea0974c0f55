/*
 * Click handler for a download notification banner. It opens ChatDownloadActivity with the task
 * id, then slides the banner to translationY and removes it from parent once the animation ends.
 * With a null parent, the banner is only moved, not removed.
 */
package app.base

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.dalvinor.dolly.databinding.NotifyInAppBinding
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity

class OpenDownloadClick(
    val activity: BaseActivity<ViewBinding>,
    val taskId: Int,
    val binding: NotifyInAppBinding,
    val translationY: Float,
    val parent: ViewGroup?
) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(activity, ChatDownloadActivity::class.java)
        intent.putExtras(bundleOf("task_id" to taskId))
        activity.startActivity(intent)
        binding.root.animate()
            .translationY(translationY)
            .withEndAction(
                Runnable { parent?.removeView(binding.root) }
            )
            .start()
    }
}
