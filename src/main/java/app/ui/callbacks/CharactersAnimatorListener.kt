/*
 * Sets the characters screen's animationEnded flag once its animation finishes; since Android also
 * calls onAnimationEnd after a cancel, a cancelled animation sets it too.
 */
package app.ui.callbacks

import android.animation.Animator
import com.dalvinor.dolly.ui.activity.CharactersActivity

internal class CharactersAnimatorListener(private val activity: CharactersActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.animationEnded = true
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
