package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.RechargeActivity

class RechargeInitCallback(val activity: RechargeActivity) : (Unit) -> Unit {
    /**
     * The Unit argument is ignored. The only effect is dismissing the loading indicator.
     */
    override fun invoke(arg: Unit) {
        activity.dismissLoading()
    }
}
