/*
 * Receives a loaded Lottie composition and, when it is not null, sets it on the view passed in and
 * starts playback.
 */
package app.chat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieResultHandler(val view: LottieAnimationView, val variant: Int) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        // Both branches do the same thing, so every variant value acts alike.
        when (variant) {
            0 -> {
                result?.let { composition ->
                    view.setComposition(composition)
                    view.playAnimation()
                }
            }
            else -> {
                result?.let { composition ->
                    view.setComposition(composition)
                    view.playAnimation()
                }
            }
        }
    }
}
