/*
 * Shows up to four scene cards from the cached profile's scenario list and binds each one to its
 * scenario with the bot id. It then selects the scenario whose id matches the one stored for this
 * bot.
 */
package dialog2

import androidx.core.view.isVisible
import com.dalvinor.dolly.database.cache.profile.CacheProfile
import com.dalvinor.dolly.database.scene.SceneDatabase

/**
 * Hydrates scene cards from cached profile data and restores any previously stored selection.
 */
private fun SceneUnlockDialog.initScenes(profile: CacheProfile) {
    val scenes = profile.scenarioList
    binding.scene1.isVisible = scenes.isNotEmpty()
    binding.scene2.isVisible = scenes.size > 1
    binding.scene3.isVisible = scenes.size > 2
    binding.scene4.isVisible = scenes.size > 3

    val botId = viewModel.botId
    scenes.getOrNull(0)?.let { binding.scene1.bind(botId, it) }
    scenes.getOrNull(1)?.let { binding.scene2.bind(botId, it) }
    scenes.getOrNull(2)?.let { binding.scene3.bind(botId, it) }
    scenes.getOrNull(3)?.let { binding.scene4.bind(botId, it) }

    // The database lookup runs again for each scenario tested until one matches. If none match,
    // selectedScenario becomes null.
    selectedScenario = scenes.firstOrNull { scenario ->
        val SceneDao = SceneDatabase.getDatabase().sceneDao()
        // With no stored row this gives 0, so only a scenario with id 0 would match.
        val current = SceneDao.get(botId)?.scene ?: 0
        scenario.id == current
    }
}
