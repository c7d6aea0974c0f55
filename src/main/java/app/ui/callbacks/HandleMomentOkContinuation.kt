/*
 * Keeps the suspended state of MomentingFragment.handleMomentOk: the fragment, result and label
 * fields persist between suspensions, and resuming re-enters handleMomentOk with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HandleMomentOkContinuation(
    val owner: MomentingFragment,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var fragment: MomentingFragment? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return MomentingFragment.handleMomentOk(owner, this)
    }
}
