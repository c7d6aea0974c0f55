/*
 * Shows and starts a loaded Lottie composition in the view passed in; a null result leaves the
 * view unchanged.
 */
package app.chat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieFileResultListener(val view: LottieAnimationView) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        val lottieView = view

        if (result != null) {
            lottieView.setComposition(result)
            lottieView.playAnimation()
        }
    }
}
