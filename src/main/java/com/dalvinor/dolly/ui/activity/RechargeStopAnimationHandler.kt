package com.dalvinor.dolly.ui.activity

class RechargeStopAnimationHandler(
    private val activity: RechargeActivity
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        // Cancels the animator started by RechargeProgressCoroutine; the Unit argument is ignored.
        activity.progressAnimator.value.cancel()
    }
}
