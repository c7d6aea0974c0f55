package app.viewmodel

import com.dalvinor.dolly.database.GenerateRole

class SubmitDraftWatcherLambda(
    private val owner: SubmitViewModel
) {
    /**
     * Extracted suspend lambda invocation from draftWatcher.
     */
    suspend fun invoke(draft: GenerateRole?) {
        // A null draft leaves the current role unchanged.
        draft?.let { owner.role = it }
    }
}
