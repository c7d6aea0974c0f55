/*
 * Same timed dismissal for another banner: after 5000 ms the banner animates to translationY, and
 * an inline Runnable then detaches it from parent if parent is non-null.
 */
package app.base

import android.view.ViewGroup
import com.dalvinor.dolly.databinding.NotifyInAppBinding
import kotlinx.coroutines.delay

suspend fun MomentNotifyCoroutine(binding: NotifyInAppBinding, translationY: Float, parent: ViewGroup?) {
    delay(5000)
    binding.root.animate()
        .translationY(translationY)
        .withEndAction(
            Runnable { parent?.removeView(binding.root) }
        )
        .start()
}
