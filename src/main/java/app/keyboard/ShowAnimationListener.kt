/*
 * When an animation ends, reports the owner's stored keyboard height to the height-hidden
 * callback; other events do nothing.
 */
package app.keyboard

import android.animation.Animator

class ShowAnimationListener(val owner: ImeController) : Animator.AnimatorListener{
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        owner.callbacks.notifyHeightHidden(owner.keyboardHeight)
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
