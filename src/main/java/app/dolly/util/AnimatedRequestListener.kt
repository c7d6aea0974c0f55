/*
 * Drives a pulsing placeholder's animation from Coil request events. Starting a request starts the
 * start drawable's pulse. Cancel, success and error each stop their own drawable's pulse if it is
 * running. The image loader passes one drawable for all four roles, so a single pulse runs from
 * request start until the request ends.
 */
package app.dolly.util

import animation.listener.PulsingImageDrawable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Animate when a request is started/canceled/ending in error/successful.
 */
class AnimatedRequestListener(

        val startAnimator: PulsingImageDrawable,

        val cancelAnimator: PulsingImageDrawable,

        val successAnimator: PulsingImageDrawable,

        val errorAnimator: PulsingImageDrawable

) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        // Checking isStarted first means a second onStart leaves a pulse that is already running
        // alone.
        if (!startAnimator.pulseAnimator.isStarted) {
            startAnimator.pulseAnimator.start()
        }
    }

    override fun onCancel(request: ImageRequest) {
        if (cancelAnimator.pulseAnimator.isStarted) {
            cancelAnimator.pulseAnimator.cancel()
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (successAnimator.pulseAnimator.isStarted) {
            successAnimator.pulseAnimator.cancel()
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (errorAnimator.pulseAnimator.isStarted) {
            errorAnimator.pulseAnimator.cancel()
        }
    }
}
