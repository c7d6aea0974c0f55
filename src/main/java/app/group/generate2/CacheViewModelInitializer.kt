/*
 * Builds a GenerateGroupViewModel from the owning fragment's groupId and ignores the creation
 * extras it receives.
 */
package app.group.generate2

import androidx.lifecycle.viewmodel.CreationExtras
import app.group.generate.GenerateGroupViewModel

/**
 * ViewModel 工厂：用 fragment 的 groupId 创建 GenerateGroupViewModel。
 */
internal class CacheViewModelInitializer(
    private val fragment: CreateGroupSecondFragment,
) : (CreationExtras) -> GenerateGroupViewModel {
    override fun invoke(extras: CreationExtras): GenerateGroupViewModel {
        // groupId is read when the factory runs, not when the initializer is built.
        return GenerateGroupViewModel(fragment.groupId)
    }
}
