/*
 * Singleton callback that hides the loading indicator and ignores its Unit argument.
 */
package dialog2

import app.base.hideLoading

object ActionLambda : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        hideLoading()
    }
}
