/*
 * Submits the group as a non-draft and returns submitGroup's Int result.
 */
package app.group.generate

suspend fun submitGroupContinuation(
    viewModel: GenerateGroupViewModel
): Int = viewModel.submitGroup(isDraftGroup = false)
