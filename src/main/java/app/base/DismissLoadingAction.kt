/*
 * Job completion handler that hides the loading indicator, whatever the cause.
 */
package app.base

object DismissLoadingAction : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        hideLoading()
    }

}
