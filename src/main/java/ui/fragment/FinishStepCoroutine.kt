/*
 * Suspends until the step's view model saves the role, then finishes the hosting activity if one
 * is attached.
 */
package ui.fragment

suspend fun finishStepCoroutine(step: Step2Fragment) {
    step.viewModel.saveRole()
    step.activity?.finish()
}
