/*
 * Loads scenarios for the view model's bot and the stored relation between the current customer
 * and that bot. It waits for any pending profile job, then reads the relation from the memory
 * cache or the profile database. It then updates chatState's default scene, selected scenario and
 * scene list, and emits chatState through stateFlow.
 */
package app.viewmodel

import app.api.MomentApiClient
import app.base.doContinuous
import app.chat.CustomerManager
import com.dalvinor.dolly.database.cache.profile.ProfileDatabase
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.model.ScenarioResp

class ScenesLoadCoroutine(
    private val viewModel: CharacterViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        val result = doContinuous {
            MomentApiClient.api.getScenarioList(mapOf("bot_id" to viewModel.botId))
                .data
        }
        // Joining first lets the cache read below see a relation that a running job is still
        // fetching; with no customer the key contains "null".
        ProfileManager.jobs["${CustomerManager.getCustomer()?.id}:relation:${viewModel.botId}"]?.join()
        val scenario2 = ProfileManager.cache["${CustomerManager.getCustomer()?.id}:relation:${viewModel.botId}"]
            ?: ProfileDatabase.profileDao.findProfileByCacheId("${CustomerManager.getCustomer()?.id}:relation:${viewModel.botId}")
        val text = scenario2?.scenario.orEmpty()
        // chatState is changed in place. The chosen scenario is the list entry whose id matches
        // the stored scene, falling back to roleDefaultScene when no entry matches or its text is
        // empty. For example, a stored scene of 3 with no id 3 in the list gives the default
        // scene.
        val localData = viewModel.chatState
        // An empty relation scenario keeps whatever roleDefaultScene already held.
        if (text.isNotEmpty()) {
            localData.roleDefaultScene = text
        }
        // Without a stored scene the lookup falls back to scene id 0
        localData.scenario = (SceneDatabase.getDatabase().sceneDao()
            .get(viewModel.botId)?.scene ?: 0).let { scene ->
                result?.list?.find { it.id == scene }?.scenario
            }.orEmpty().ifEmpty { localData.roleDefaultScene }
        localData.scenes = result?.list.orEmpty()
        // The same object that was modified above is emitted again.
        viewModel.stateFlow.emit(localData)
    }
}
