package app.viewmodel

class CharacterNewMessageContinuation(
    private val viewModel: CharacterViewModel
) {
    /**
     * Resumes requestRemoteNewMessage of the character view model.
     */
    suspend fun invokeSuspend(): Any? {
        // Always passes 0 to requestRemoteNewMessage and returns its result unchanged.
        return viewModel.requestRemoteNewMessage(0)
    }
}
