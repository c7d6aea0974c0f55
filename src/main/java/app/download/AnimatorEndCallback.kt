/*
 * Turns an optional lambda into an Animator.AnimatorListener that runs it when an animation ends.
 * Start, repeat and cancel events are ignored.
 */
package app.download

import android.animation.Animator

class AnimatorEndCallback(val callback: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation still
     * runs the callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        callback?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}
}
