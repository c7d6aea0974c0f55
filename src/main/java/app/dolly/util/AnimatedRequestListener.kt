package app.dolly.util

/**
 * Animate when a request is started/canceled/ending in error/successful.
 */
class AnimatedRequestListener(

        val startAnimator: q1.i_2,

        val cancelAnimator: q1.i_2,

        val successAnimator: q1.i_2,

        val errorAnimator: q1.i_2

) : p.h_2.b_2 {

    override fun onStart() {
        // The start animator runs only if it is not already running, so repeated starts don't
        // restart it.
        if (!startAnimator.a().isStarted) {
            startAnimator.a().start()
        }
    }

    override fun onCancel() {
        if (cancelAnimator.a().isStarted) {
            cancelAnimator.a().cancel()
        }
    }

    /**
     * The success and error callbacks cancel their animators and never start them. Cancel is
     * skipped when not running.
     */
    override fun b() {
        if (successAnimator.a().isStarted) {
            successAnimator.a().cancel()
        }
    }

    override fun a() {
        if (errorAnimator.a().isStarted) {
            errorAnimator.a().cancel()
        }
    }
}
