/*
 * Runs the group-collect use case for the group ID held by the detail view model.
 */
package app.viewmodel

class GroupDetailCollectJob(
    private val viewModel: GroupDetailViewModel
) {

    suspend operator fun invoke() {
        val groupId = viewModel.groupId
        usecase.collectGroupUseCase(groupId = groupId)
    }
}
