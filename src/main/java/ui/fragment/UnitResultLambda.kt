package ui.fragment

import app.base.hideLoading

object UnitResultLambda : (Unit) -> Unit {
    /**
     * The Unit result is ignored; only the loading indicator is dismissed.
     */
    override fun invoke(p1: Unit) {
        hideLoading()
    }
}
