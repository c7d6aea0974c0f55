/*
 * Suspension record for GenerateGroupViewModel: it keeps the view model, group, roles and last
 * result across a suspension, and each resume re-enters GenerateGroupViewModel.fillForm with
 * itself. The Suppress lets the file extend the stdlib-internal ContinuationImpl and read
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.group.generate

import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of GenerateGroupViewModel.updateStateFromDbGroup; keeps its locals across the suspension.
class UpdateStateContinuation(
    @JvmField val viewModel: GenerateGroupViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var owner: GenerateGroupViewModel? = null
    @JvmField var group: GroupCreate? = null
    @JvmField var roles: ArrayList<Any>? = null
    @JvmField var result: Any? = null
    @JvmField var continuationState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of continuationState and leaves its lower bits intact.
        continuationState = continuationState or Int.MIN_VALUE
        return GenerateGroupViewModel.fillForm(viewModel, null, this)
    }
}
