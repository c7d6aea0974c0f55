/*
 * Forwards each animation frame to one of several targets, picked by the type code given at
 * construction. Code 0 moves a controller view's bottom margin, 1 reports a keyboard height to an
 * optional callback, 2 updates a scrolling layout, and any other code goes to the last branch.
 * Each branch casts target without a check, so a mismatched code and target throws on the first
 * frame.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import android.view.ViewGroup
import app.keyboard.ImeController
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout

internal class AnimationUpdateListener(
    private val target: Any?,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                (target as CharactersActivity).run {
                    val value = animation.animatedValue as Int
                    with(viewBinding.controller) {
                        // Assigning layoutParams back makes the view request a new layout, so the
                        // new margin shows on this frame.
                        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                            bottomMargin = value
                        }
                    }
                }
            }

            1 -> {
                (target as ImeController).run {
                    val value = animation.animatedValue as Int
                    callbacks.onKeyboardHeightChanged?.invoke(value)
                }
            }

            2 -> {
                (target as ConsecutiveScrollerLayout).run {
                    val value = animation.animatedValue as Int
                    computeVerticalScrollOffset()
                    u(value)
                    t = computeVerticalScrollOffset()
                }
            }

            else -> {
                (target as v.z_2).run {
                    when (T ?: v.a_2.AUTOMATIC) {
                        v.a_2.ENABLED -> invalidateSelf()
                        else -> y?.s(b.e())
                    }
                }
            }
        }
    }
}
