package com.dalvinor.dolly.ui.activity

class RechargeStopAnimationHandler(
    private val activity: RechargeActivity
) : Function1<Throwable?, Unit> {

    override fun invoke(p1: Throwable?) {
        // Cancels the animator started by RechargeProgressCoroutine; the argument is ignored.
        activity.rotateAnimator.cancel()
    }
}
