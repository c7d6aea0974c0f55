/*
 * Copies each animation frame's value into the fragment's progress bar; the animator must produce
 * Int values or the cast throws.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import com.dalvinor.dolly.databinding.FragmentMomentingBinding

class ProgressAnimatorListener(
    val fragment: MomentingFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        fragment.binding.progress.progress = animator.animatedValue as Int
    }
}
