package app.group.generate

import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.ui.activity.group.GenerateGroupViewModel
import com.dalvinor.dolly.ui.activity.group.GroupUiState
import kotlin.jvm.internal.i_2

internal suspend fun loadInitialDataSuspend(viewModel: GenerateGroupViewModel) {
    val group = GroupDatabase.groupDao()
        .getGroup(viewModel.groupId)
    // With no stored group, one default role is put first and no Loaded event is emitted.
    if (group == null) {
        viewModel.form.roles.add(0, i_2.B())
        return // Chưa có group đã lưu: thêm một mục mặc định
    }
    viewModel.fillForm(group)
    viewModel.events2.emit(GroupUiState.Loaded(viewModel.form))
}
