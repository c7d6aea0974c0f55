package app.keyboard

import android.os.SystemClock
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.core.view.WindowInsetsCompat

/**
 * Receives IME animation progress events from the platform API and reports the keyboard height to
 * the [ImeController].
 */
class InsetsAnimationCallback(val owner: ImeController) : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
    /**
     * Kept so onEnd can tell whether the animation finished with the keyboard shown or hidden.
     */
    var lastImeOffset: Int = 0
    /**
     * Set on the first onProgress and never reset, so the measured duration covers the first
     * animation.
     */
    var startTime: Long = 0L

    /**
     * Forward IME insets animation progress (IME inset minus navigation bar inset, never below zero)
     * to the height listeners.
     */
    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation?>): WindowInsets {
        if (startTime == 0L) { startTime = SystemClock.elapsedRealtime() }
        // E.g. IME inset 900 and navigation bar 48 give 852; a negative result is stored raw but
        // reported as 0.
        val newOffset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        lastImeOffset = newOffset
        owner.callbacks.notifyHeightShown(if (newOffset < 0) 0 else newOffset)

        return insets
    }

    /**
     * Record the animation duration once, store the final height after the animation ends and
     * trigger any callers that were waiting on the hide transition to finish.
     */
    override fun onEnd(animation: WindowInsetsAnimation) {
        // 350 is the controller's unmeasured default, so the duration is recorded only while it
        // still holds that value.
        if (owner.animationDuration == 350L){
            owner.animationDuration = (SystemClock.elapsedRealtime() - startTime)
        }

        if (lastImeOffset > 0){
            if (owner.keyboardHeight != lastImeOffset){
                owner.saveKeyboardHeight(lastImeOffset)
            }
            owner.pendingHeight = owner.keyboardHeight
            owner.callbacks.notifyHeightHidden(owner.pendingHeight)
            owner.animating = true
        }else{
            owner.pendingHeight = 0
            // Waiting callers run before the dismiss listeners are notified.
            owner.onHideComplete?.invoke()
            owner.callbacks.fireDismiss()
            owner.onHideComplete = null
            owner.animating = false
        }

    }
}
