package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.RechargeActivity

class RechargeInitCallback(val activity: RechargeActivity) : (Throwable?) -> Unit {
    /**
     * The argument is ignored. The only effect is dismissing the loading indicator.
     */
    override fun invoke(arg: Throwable?) {
        activity.dismissLoading()
    }
}
