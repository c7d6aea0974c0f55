/*
 * When the animation it listens to ends, this hides the moment card's back face and shows its
 * front face. It then starts the given flip animator, so the faces swap between the two
 * animations.
 */
package animation.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.dalvinor.dolly.widget.MomentView

class BackToFrontAnimatorListener(
        private val moment: MomentView,
        private val flipAnimator: ObjectAnimator
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            moment.binding.back.visibility = View.GONE
            moment.binding.front.visibility = View.VISIBLE
            flipAnimator.start()
        }
    }
