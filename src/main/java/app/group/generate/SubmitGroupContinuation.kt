package app.group.generate

import com.dalvinor.dolly.ui.activity.group.GenerateGroupViewModel

/**
 * Always submits as non-draft, and the Int comes straight from submitGroup.
 */
suspend fun submitGroupContinuation(
    viewModel: GenerateGroupViewModel
): Int = viewModel.submitGroup(isDraftGroup = false)
