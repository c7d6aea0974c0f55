package app.viewmodel

class CharacterLoadMoreContinuation(
    private val viewModel: app.viewmodel.CharacterViewModel
) {
    /**
     * Resumes loadMore of the character view model.
     */
    suspend fun invokeSuspend(): Any? {
        // Always passes 0 to loadMore and returns its result unchanged.
        return viewModel.loadMore(0)
    }
}
