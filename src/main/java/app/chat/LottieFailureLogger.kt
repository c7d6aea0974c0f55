package app.chat

import com.airbnb.lottie.LottieListener

/**
 * Failure listener of a Lottie load: prints the error, then runs onFailed (the fallback).
 */
class LottieFailureLogger(private val onFailed: () -> Unit = {}) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        result?.printStackTrace()
        onFailed()
    }
}
