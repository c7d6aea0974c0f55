/*
 * Builds a GenRoleViewModel from the fragment's arguments, so it can serve as a viewModels
 * factory, passing along the cache id and the edit flag.
 */
package ui.fragment

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.GenRoleViewModel
import java.util.UUID

/**
 * 傳遞給 Fragment 用的 viewModels factory。
 */
internal class GenerateViewModelInitializer(
    private val fragment: BaseStepFragment<*>,
) : (CreationExtras) -> GenRoleViewModel {
    override fun invoke(extras: CreationExtras): GenRoleViewModel {
        val defaultRandomCacheId = UUID.randomUUID().hashCode()
        // Without arguments or a cacheId key, the hash of a random UUID becomes the id.
        val cacheId = fragment.arguments?.getInt("cacheId", defaultRandomCacheId) ?: defaultRandomCacheId
        val isEditing = fragment.arguments?.getBoolean("edit", false) ?: false
        return GenRoleViewModel(cacheId, isEditing)
    }
}
