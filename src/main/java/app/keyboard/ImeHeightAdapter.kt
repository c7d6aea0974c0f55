package app.keyboard

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

/**
 * Adapts popup-based IME height estimation into [ImeController] state and callbacks. It animates
 * from the previously known height to the emitted one.
 */
class ImeHeightAdapter(val owner: ImeController) : KeyboardPopupHelper.HeightListener {
    /**
     * Adjust local bookkeeping when the IME height in pixels changes. A positive value stores the
     * height and animates from the previously pending height; zero or less triggers the hide
     * transition and cleanup.
     */
    override fun onHeightChanged(height: Int) {
        // A positive height is a show or resize; zero or less starts the hide path.
        if (height > 0) {
            // pendingHeight is the last height a show animated to, or 0 after a hide, so each show
            // starts from where the previous one stopped.
            owner.pendingHeight.let { start ->
                if (height > 0 && owner.keyboardHeight != height){
                    // Persist only when the height really changed, so repeated equal heights do
                    // not rewrite preferences.
                    owner.saveKeyboardHeight(height)
                }

                // Each frame is reported through notifyHeightShown; e.g. a first show animates 0
                // to 800 over 100 ms.
                val animator = ValueAnimator.ofInt(start, height).apply {
                    duration = 100L
                    interpolator = DecelerateInterpolator()
                    addUpdateListener { valueAnimator ->
                        owner.callbacks.notifyHeightShown(valueAnimator.animatedValue as Int)
                    }
                }

                animator.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // keyboardHeight was already updated above, so the settled value matches
                        // the animation target.
                        owner.callbacks.notifyHeightHidden(owner.keyboardHeight)
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {

                    }

                })

                animator.start()
                owner.animating = true
                // Stored after start so the next call animates from this height.
                owner.pendingHeight = height
            }
        } else {
            // Hide always animates from the stored keyboardHeight down to 0, over 300 ms.
            val animator = ValueAnimator.ofInt(owner.keyboardHeight, 0).apply {
                duration = 300L
                interpolator = DecelerateInterpolator()
                addUpdateListener { valueAnimator ->
                    owner.callbacks.notifyHeightShown(valueAnimator.animatedValue as Int)
                }
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Waiting callers run once the keyboard is down, before the dismiss
                    // listeners, as on the insets path; cleared so it fires once.
                    owner.onHideComplete?.invoke()
                    owner.onHideComplete = null
                    owner.callbacks.fireDismiss()
                    owner.animating = false
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })

            animator.start()
            owner.pendingHeight = 0
        }
    }
}
