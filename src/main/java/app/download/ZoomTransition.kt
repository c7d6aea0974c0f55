/*
 * Shrinks and moves a layout onto a target rectangle while fading it out, and fades an image view
 * in to half opacity, then runs an optional callback. The start rectangle is the layout's bounds
 * on screen. Scale and translation are derived from that rectangle and finalRect. All six
 * animators play together for 300 ms at a constant speed.
 */
package app.download

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

object ZoomTransition {
    fun startZoomAnimation(
        animateLayout: ConstraintLayout,
        imageView: ImageView,
        finalRect: Rect,
        animSet: AnimatorSet?,
        callback: (() -> Unit)?,
    ) {
        val startRect: Rect
        val outLocation = IntArray(2)
        // These are screen coordinates, so finalRect must also be given in screen coordinates.
        animateLayout.getLocationOnScreen(outLocation)
        startRect =
            Rect(
                outLocation[0],
                outLocation[1],
                outLocation[0] + animateLayout.width,
                outLocation[1] + animateLayout.height,
            )

        imageView.visibility = View.VISIBLE

        // 计算起始位置和最终位置的缩放比例
        val startScale: Float
        val endScale: Float
        // X and Y are scaled separately, so the aspect ratio can change. For example, a 1000x2000
        // layout going to a 200x200 rectangle gives endScale 0.2 and startScale 0.1. The layout
        // needs a non-zero size.
        endScale = finalRect.width().toFloat() / startRect.width()
        startScale = finalRect.height().toFloat() / startRect.height()

        // 设置布局的缩放中心点
        animateLayout.pivotX = animateLayout.width / 2f
        animateLayout.pivotY = animateLayout.height / 2f

        // 使用 ObjectAnimator 动态调整布局动画
        val startCenterX = finalRect.centerX()
        val startCenterY = finalRect.centerY()
        val endCenterX = startRect.centerX()
        val endCenterY = startRect.centerY()

        val scaleXAnimator = ObjectAnimator.ofFloat(animateLayout, "scaleX", 1f, endScale)
        val scaleYAnimator = ObjectAnimator.ofFloat(animateLayout, "scaleY", 1f, startScale)
        val alphaAnimator = ObjectAnimator.ofFloat(animateLayout, "alpha", 1f, 0f)
        val alphaImageView = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 0.5f)

        val translationXAnimator =
            ObjectAnimator.ofFloat(animateLayout, "translationX", 0f, (startCenterX - endCenterX).toFloat())
        val translationYAnimator =
            ObjectAnimator.ofFloat(animateLayout, "translationY", 0f, (startCenterY - endCenterY).toFloat())

        // 合并六个动画并同时执行
        val animatorSet = animSet ?: AnimatorSet()
        animatorSet.playTogether(
            scaleXAnimator,
            scaleYAnimator,
            translationXAnimator,
            translationYAnimator,
            alphaAnimator,
            alphaImageView,
        )
        animatorSet.duration = 300
        animatorSet.interpolator = LinearInterpolator()
        // Android calls onAnimationEnd after a cancel too, so the callback also runs if the set is
        // cancelled.
        animatorSet.addListener(AnimatorEndCallback(callback))
        animatorSet.start()
    }
}
