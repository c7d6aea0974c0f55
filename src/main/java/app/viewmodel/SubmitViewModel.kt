/*
 * Validates a character draft, uploads its avatar and card photos, then creates or updates the bot
 * on the server and deletes the local draft. roleFlow watches the stored draft and passes each
 * emission to SubmitDraftWatcherLambda. uploadEvents carries upload status codes such as -2.
 * submit changes role in place, so buildBotRequest must run after the first message and scenario
 * are settled.
 */
package app.viewmodel

import android.net.Uri
import app.api.BotApiClient
import app.api.uploadImage
import app.base.UiStateViewModel
import app.base.showMessageRes
import com.dalvinor.dolly.database.GenerateDatabase
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.model.CreateBotApi
import com.dolly.ai.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import java.io.File

class SubmitViewModel(val roleId: Int, val isNew: Boolean) : UiStateViewModel() {
    var role = GenerateRole(roleId)
    /**
     * Lazy, so the DAO query is not built until roleFlow is first read.
     */
    val roleFlow by lazy {
        GenerateDatabase.getDao().observeById(roleId).onEach(SubmitDraftWatcherLambda(this)::invoke)
    }
    /**
     * The one extra buffer slot lets a single emit finish without waiting for a slow collector.
     */
    val uploadEvents = MutableSharedFlow<Int>(
        extraBufferCapacity = 1
    )

    /**
     * Privacy maps public to 1 and anything else to 2. The scenario with id -1 is left out because
     * its text is sent as the top-level fields. Keywords are comma-joined, so ["a","b"] becomes
     * "a,b".
     */
    fun buildBotRequest() = CreateBotApi(
        name = role.nickName,
        introduction = role.introduction,
        description = role.description,
        nsfw = if (role.nsfw) 1 else 0,
        firstMessage = role.firstMessage,
        avatar = role.avatar,
        gender = role.gender,
        privacy = if (role.isPublic) 1 else 2,
        chatExample = role.chatExample,
        scenario = role.scenario,
        scenarioList = role.scenarioList.filter { it.scenarioId != -1 },
        category = role.category,
        searchTag = role.keywords.joinToString(","),
        cardList = role.cards
    )

    suspend fun submit(): Boolean { return try {
        if (role.firstMessage.isEmpty() && role.scenarioList.isEmpty()) {
            showMessageRes(R.string.at_least_one_scene)
            false
        } else {
            // A scenario with id -1 overrides the top-level first message and scenario.
            val character = role.scenarioList.firstOrNull { it.scenarioId == -1 }
            if (null != character) {
                role.firstMessage = character.firstMessage
                role.scenario = character.scenario
            }
            // If either field is still empty, the -1 scenario, or else the first scenario, is
            // promoted and removed from the list so it is not sent twice. For example, an empty
            // first message with list [A(id 5)] makes A the main scene and leaves the list empty.
            if (role.firstMessage.isEmpty() || role.scenario.isEmpty()) {
                val character = role.scenarioList.firstOrNull { it.scenarioId == -1 }
                    ?: role.scenarioList.firstOrNull()
                if (null != character) {
                    role.firstMessage = character.firstMessage
                    role.scenario = character.scenario
                    role.scenarioList = role.scenarioList.filter { it != character }
                } else {
                    showMessageRes(R.string.at_least_one_scene)
                    return false
                }
            }

            uploadAvatar()
            // A failed upload leaves a local path in avatar, which this check rejects.
            if (role.avatar.isEmpty() || !role.avatar.startsWith("http")) {
                showMessageRes(R.string.upload_role_avatar_failed)
                return false
            }

            // Upload local card photos before submitting
            coroutineScope { UploadPhotosJob(this@SubmitViewModel).run(this) }
            for (photo in role.cards) {
                if (photo.url.isEmpty()) {
                    showMessageRes(R.string.upload_role_photo_failed)
                    return false
                }
            }

            val api = BotApiClient.api
            val request = buildBotRequest()
            // A createId of -1 or less means a new bot. Otherwise the request carries the id, and
            // the cached profile for botId is invalidated.
            if (role.createId <= -1) {
                api.createBot(request)
            } else {
                request.id = role.createId
                api.updateBot(request)
                ProfileManager.invalidate(role.botId)
            }
            // The draft is deleted only after the server call returns without throwing.
            GenerateDatabase.getDao().deleteById(role.roleId)
            true
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine still stops. Other errors become a network
        // message.
        if (t is CancellationException) throw t
        showMessageRes(R.string.network_poor_try_again)
        false
    } }

    suspend fun uploadAvatar() {
        // Only a non-empty path not starting with "http" is uploaded. Any error is swallowed, and
        // submit detects it through the unchanged path.
        if (role.avatar.isNotEmpty() && !role.avatar.startsWith("http")) {
            try {
                uploadEvents.emit(-2)
                val uri = Uri.fromFile(File(role.avatar))
                role.avatar = uploadImage(uri, "image")
            } catch (t: Throwable) {
                // Ignore
            }
        }
    }
}
