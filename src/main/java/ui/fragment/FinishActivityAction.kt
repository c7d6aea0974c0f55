/*
 * Finishes the host activity of the step fragment, and does nothing when the fragment is detached.
 */
package ui.fragment

internal class FinishActivityAction(private val fragment: BaseStepFragment<*>) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
