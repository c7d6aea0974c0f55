package ui.fragment

import app.base.hideLoading

object UnitResultLambda : (Throwable?) -> Unit {
    /**
     * The completion cause is ignored; only the loading indicator is dismissed.
     */
    override fun invoke(p1: Throwable?) {
        hideLoading()
    }
}
