/*
 * Fills the form from the stored group for groupId and emits a Loaded state; when none is stored,
 * only a default role is prepended and nothing is emitted.
 */
package app.group.generate

import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import app.group.state.GroupUiState
import app.util.createChooseRole

internal suspend fun loadInitialDataSuspend(viewModel: GenerateGroupViewModel) {
    val group = GroupDatabase.groupDao()
        .getGroup(viewModel.groupId)
    if (group == null) {
        viewModel.form.roles.add(0, createChooseRole())
        return // Chưa có group đã lưu: thêm một mục mặc định
    }
    viewModel.fillForm(group)
    viewModel.events2.emit(GroupUiState.Loaded(viewModel.form))
}
