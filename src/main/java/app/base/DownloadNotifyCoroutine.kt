/*
 * Waits five seconds, then slides the notification banner to translationY and removes it from
 * parent when the animation ends. Cancelling the coroutine during the delay skips both steps.
 */
package app.base

import android.view.ViewGroup
import com.dalvinor.dolly.databinding.NotifyInAppBinding
import kotlinx.coroutines.delay

suspend fun DownloadNotifyCoroutine(binding: NotifyInAppBinding, translationY: Float, parent: ViewGroup?) {
    delay(5000)
    binding.root.animate()
        .translationY(translationY)
        .withEndAction(
            RemoveViewRunnable(parent, binding, 0)
        )
        .start()
}
