/*
 * On animation end, fires the owner's dismiss callback and then clears its animating flag; cancel,
 * repeat and start are ignored.
 */
package app.keyboard

import android.animation.Animator

class HideAnimationListener(val owner: ImeController) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        owner.callbacks.fireDismiss()
        owner.animating = false
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
