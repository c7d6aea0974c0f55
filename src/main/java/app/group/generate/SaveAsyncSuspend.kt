package app.group.generate

import com.dalvinor.dolly.ui.activity.group.GenerateGroupViewModel

suspend fun saveAsyncSuspend(
    viewModel: GenerateGroupViewModel,
    isDraftGroup: Boolean,
) {
    // The draft flag is passed through unchanged, so callers choose draft or final save.
    viewModel.saveToDatabase(
        isDraftGroup = isDraftGroup
    )
}
