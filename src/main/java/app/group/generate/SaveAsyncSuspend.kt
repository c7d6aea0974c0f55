/*
 * Saves the form to the database, as a draft only if isDraftGroup.
 */
package app.group.generate

suspend fun saveAsyncSuspend(
    viewModel: GenerateGroupViewModel,
    isDraftGroup: Boolean,
) {
    viewModel.saveToDatabase(
        isDraftGroup = isDraftGroup
    )
}
