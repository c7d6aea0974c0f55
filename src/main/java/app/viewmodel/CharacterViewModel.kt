package app.viewmodel

import android.graphics.Rect
import android.util.SparseBooleanArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.api.MomentApiClient
import app.base.doContinuous
import app.base.launchLoading
import app.chat.ChatStream
import app.chat.CustomerManager
import app.event.EventLoggerHolder
import app.model.BaseMessage
import app.model.CharactersParam
import app.model.DefaultInterceptor
import app.model.MomentAction
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.model.SimpleMessage
import app.sharing.AppRepository
import app.store.AppStore
import com.dalvinor.dolly.database.cache.chat.ChatDatabase
import com.dalvinor.dolly.database.cache.chat.InsertMessageAction
import com.dalvinor.dolly.database.cache.chat.InsertMessagesAction
import com.dalvinor.dolly.database.cache.group.observeGroupInfoChanged
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.database.scene.SceneEntity
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Messages
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.model.Scenario
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import usecase.unlockGroupUseCase
import usecase.unlockUseCase

/**
 * The chat screen's view model, shared by CharactersActivity and its dialogs and fragments
 * (activity scope). botId is the character id, or the group id when isGroup.
 */
class CharacterViewModel(uid: Int = 0, group: Boolean = false) : ViewModel() {
    val botId = uid
    val isGroup = group

    /** The header state; it is changed in place and sent again on stateFlow after each change. */
    val chatState = CharactersParam()
    val stateFlow = MutableSharedFlow<CharactersParam>(replay = 1, extraBufferCapacity = 8)

    /** A new or changed message to show; messageIdCursor sent here removes the message at its position. */
    val messageFlow = MutableSharedFlow<BaseMessage>(extraBufferCapacity = 64)

    /** The whole message list, newest first, after the history was loaded or reset. */
    val unlockFlow = MutableSharedFlow<List<BaseMessage>>(replay = 1)

    val refreshEvents = MutableSharedFlow<MomentAction>(extraBufferCapacity = 16)

    val scenarios: Flow<List<Scenario>> = stateFlow.map { it.scenes }

    /** Its id and isRead name the message to remove when it is sent on messageFlow. */
    val messageIdCursor = SimpleMessage(0, 0)

    /** Recommended roles for the retention dialog. */
    val sceneList = mutableListOf<Role>()

    var sending = false
    /** The chat mode: 0 passion, 1 tale, 2 dialogue. */
    var chatMode = 0
    var autoTranslation = AppStore.autoTranslation
    /** The group member the next question is asked of (group chats); null lets the server choose. */
    var roleDetail: GroupRolesDetail? = null
    /** Where the tapped image was on screen, for the zoom transitions. */
    var startRect: Rect? = null

    /** Moments: running generate tasks by task id, tasks whose images were shown, messages picked. */
    val cacheMap = mutableMapOf<Int, Job>()
    val loadedTasks = SparseBooleanArray()
    val selectedMessages = mutableListOf<BaseMessage>()
    var isLoadingMoments = false
    var generating = false

    private val chatStream = ChatStream()
    private var localId = 0
    /** The newest reply: the only one that shows the regenerate and edit actions. */
    private var lastReply: ReceivedTextMessage? = null

    private fun showActions(reply: BaseMessage?) {
        lastReply?.showEdit = false
        lastReply = reply as? ReceivedTextMessage
        lastReply?.showEdit = true
    }

    init {
        viewModelScope.launch {
            if (isGroup) {
                observeGroupInfoChanged(botId) {
                    chatState.groupInfo = it
                    chatState.intimacyValue = it.intimacyValue
                    chatState.photoEnable = it.canGetImage
                    stateFlow.emit(chatState)
                }
            } else {
                ProfileManager.observe(this, botId) {
                    chatState.info = it
                    chatState.intimacyValue = it.intimacyValue
                    chatState.photoEnable = it.canGetImage
                    chatState.chatModel = it.chatMode
                    stateFlow.emit(chatState)
                }
            }
        }
        viewModelScope.launch { EnterChatCoroutine(this@CharacterViewModel)() }
        if (!isGroup) viewModelScope.launch { ScenesLoadCoroutine(this@CharacterViewModel)() }
        viewModelScope.launch {
            chatMode = chatModel()
            requestRemoteNewMessage()
            unlockFlow.emit(fetchMessages(Int.MAX_VALUE).second.also { showActions(it.firstOrNull()) })
        }
        if (!isGroup) viewModelScope.launch { checkGeneratingCount() }
        viewModelScope.launch { RecommendRoleCoroutine(this@CharacterViewModel)() }
    }

    private fun sceneId() = if (isGroup) 0 else SceneDatabase.getScene(botId)

    /**
     * Copies the server's history of this chat into the local cache, page by page, so that
     * fetchMessages can page it back.
     */
    suspend fun requestRemoteNewMessage() {
        var page = 1
        while (true) {
            val list = doContinuous {
                if (isGroup) GroupRoleApiClient.api.getGroupChatHistory(
                    mapOf("role_group_id" to botId, "page" to page, "size" to 50)
                ).data
                else BotApiClient.api.getMyChatHistoryList(
                    mapOf("bot_id" to botId, "scenario_id" to sceneId(), "page" to page, "size" to 50)
                ).data
            }.orEmpty()
            if (list.isNotEmpty()) InsertMessagesAction(list.map { it.toCacheMessage(botId) })()
            if (list.size < 50) return
            page++
        }
    }

    /**
     * One page of cached messages older than the message at [cursor], newest first; the flag
     * tells whether older ones may follow.
     */
    suspend fun fetchMessages(cursor: Int): Pair<Boolean, List<BaseMessage>> {
        val histories = ChatDatabase.getDatabase().cacheMessageDao().getHistory(botId, cursor, sceneId())
        return (histories.size >= 15) to buildList {
            for (history in histories) {
                history.createReplyMessage()?.run { add(this) }
                history.createQuestionMessage()?.run { add(this) }
            }
        }
    }

    /** Reloads the header state: free messages, scenes and the profile. */
    fun refresh() {
        viewModelScope.launch { EnterChatCoroutine(this@CharacterViewModel)() }
        if (isGroup) return
        ProfileManager.invalidate(botId)
        viewModelScope.launch {
            ProfileManager.observe(this, botId) {
                chatState.info = it
                stateFlow.emit(chatState)
            }
            ScenesLoadCoroutine(this@CharacterViewModel)()
        }
    }

    /**
     * Streams the reply to [question]. The question and a loading bubble are shown at once; the
     * reply replaces the bubble as it arrives. The flow ends with the end or an error.
     */
    fun sendQuestion(question: String): Flow<ChatStream.StreamEvent> {
        val id = --localId
        // The list upserts by position: the question has its own until the server's id comes.
        val sent = SendTextMessage(--localId, 0, question)
        val received = ReceivedTextMessage(id, 0)
        val loading = SimpleMessage(id, 0).apply { isRead = false }
        return stream(sent, loading) { events ->
            chatStream.startBotChat(
                botId, question, chatMode, sceneId(), false,
                TaskStateHandler(events, this, received, sent, loading)
            )
        }
    }

    fun sendGroupQuestion(question: String): Flow<ChatStream.StreamEvent> {
        val id = --localId
        val role = roleDetail?.id ?: 0
        val sent = SendTextMessage(--localId, role, question)
        val received = ReceivedTextMessage(id, role)
        val loading = SimpleMessage(id, role).apply { isRead = false }
        return stream(sent, loading) { events ->
            chatStream.startGroupChat(
                botId, role, question, false,
                TaskStateHandler(events, this, received, sent, loading)
            )
        }
    }

    /** Streams a new text for [received]; on an error its old text comes back. */
    fun regenerate(received: ReceivedTextMessage, sent: SendTextMessage?): Flow<ChatStream.StreamEvent> {
        val old = received.message
        return stream(received, null) { events ->
            chatStream.startBotChat(
                botId, "", chatMode, sceneId(), true,
                StreamStateHandler(this, received, sent ?: SendTextMessage(received.id), old, events)
            )
        }.also { received.message = "" }
    }

    fun regenerateGroup(received: ReceivedTextMessage, sent: SendTextMessage?): Flow<ChatStream.StreamEvent> {
        val old = received.message
        return stream(received, null) { events ->
            chatStream.startGroupChat(
                botId, received.roleId, "", true,
                StreamStateHandler(this, received, sent ?: SendTextMessage(received.id), old, events)
            )
        }.also { received.message = "" }
    }

    private fun chatModel() = ChatDatabase.getDatabase().chatModelDao().get(botId.toString())?.mode ?: 0

    /**
     * The stream starts when the flow is collected, after the collector is subscribed, so no
     * event is lost.
     */
    private fun stream(
        first: BaseMessage,
        second: BaseMessage?,
        start: (MutableSharedFlow<ChatStream.StreamEvent>) -> Unit
    ): Flow<ChatStream.StreamEvent> = flow {
        val events = MutableSharedFlow<ChatStream.StreamEvent>(extraBufferCapacity = Channel.UNLIMITED)
        sending = true
        try {
            messageFlow.emit(first)
            if (second != null) messageFlow.emit(second)
            emitAll(events.onSubscription { start(events) }.transformWhile {
                emit(it)
                it != ChatStream.StreamEvent.EndEvent && it !is ChatStream.StreamEvent.ErrorEvent
            })
        } finally {
            sending = false
        }
    }

    /**
     * After a reply ended: the server's last exchange gives both messages their id (and the
     * group member who answered), the cache gets it, and the free count and intimacy are updated.
     */
    fun refreshMsg(received: ReceivedTextMessage, sent: SendTextMessage, regenerated: Boolean) {
        viewModelScope.launch {
            val data = doContinuous {
                if (isGroup) GroupRoleApiClient.api.getGroupLastChat(mapOf("role_group_id" to botId)).data
                else BotApiClient.api.getLastChat(mapOf("bot_id" to botId, "scenario_id" to sceneId())).data
            } ?: return@launch
            val info: Messages = data.info
            if (!regenerated) {
                received.id = info.id
                sent.id = info.id
            }
            received.roleId = info.roleId
            showActions(received)
            CustomerManager.setPoint(data.surplus)
            EventLoggerHolder.launch { InsertMessageAction(info.toCacheMessage(botId))() }
            chatState.chatCount = data.freeNum
            chatState.intimacyValue = data.intimacyValue
            chatState.photoEnable = data.canGetImage
            stateFlow.emit(chatState)
            messageFlow.emit(sent)
            messageFlow.emit(received)
            AppRepository.post(DefaultInterceptor())
        }
    }

    fun translate(message: ReceivedTextMessage) {
        viewModelScope.launch {
            message.translating = true
            messageFlow.emit(message)
            val text = doContinuous {
                BotApiClient.api.translateText(mapOf("text" to message.message)).data?.get("text")
            }
            message.translating = false
            message.translate = text.orEmpty()
            messageFlow.emit(message)
        }
    }

    fun editMessage(message: ReceivedTextMessage, text: String) =
        launchLoading(viewModelScope) { EditChatCoroutine(this@CharacterViewModel, message, text)() }

    fun toggleCollect() {
        viewModelScope.launch { doContinuous { CharacterCollector(this@CharacterViewModel).collect() } }
    }

    fun requestPhoto(): Job =
        launchLoading(viewModelScope) { doContinuous { NewPhotoLoader(this@CharacterViewModel).getNewPhoto() } }

    /** Unlocks the image card [cardId] with gems; true when the server took the gems. */
    suspend fun unlock(cardId: Int): Boolean {
        val response = doContinuous { if (isGroup) unlockGroupUseCase(cardId) else unlockUseCase(cardId) }
        return response?.code == 1
    }

    suspend fun resetChat() = reset()

    suspend fun unlockScene(scenarioId: Int) {
        MomentApiClient.api.unlockRoleScenario(mapOf("bot_id" to botId, "scenario_id" to scenarioId))
    }

    suspend fun saveChatMode(mode: Int) {
        ChatModeCoroutine(this, mode).invoke()
    }

    /**
     * Makes [scenario] this chat's scene (unlocking it with gems first when it is locked), then
     * loads its history; [onDone] runs once it is the chat's scene.
     */
    fun selectScene(scenario: Scenario, onDone: () -> Unit) {
        launchLoading(viewModelScope) {
            if (!scenario.isUnlock) {
                val response = doContinuous {
                    MomentApiClient.api.unlockRoleScenario(mapOf("bot_id" to botId, "scenario_id" to scenario.id))
                } ?: return@launchLoading
                if (response.code != 1) return@launchLoading
                scenario.isUnlock = true
            }
            SceneDatabase.getDatabase().sceneDao().insert(SceneEntity(botId, scenario.id))
            ScenesLoadCoroutine(this@CharacterViewModel)()
            requestRemoteNewMessage()
            unlockFlow.emit(fetchMessages(Int.MAX_VALUE).second.also { showActions(it.firstOrNull()) })
            onDone()
        }
    }

    fun findRoleDetail(roleId: Int): GroupRolesDetail? =
        chatState.groupInfo.rolesDetail.firstOrNull { it.id == roleId }

    /** Asks the server how many moment images of this role are being made. */
    suspend fun checkGeneratingCount() {
        val count = doContinuous {
            MomentApiClient.api.getMomentImageCount(mapOf("role_id" to botId)).data
        } ?: return
        refreshEvents.emit(MomentAction.ItemIndexUpdate(count.num))
        refreshEvents.emit(MomentAction.BooleanFlagUpdate(generating || count.taskId.isNotEmpty()))
    }

    fun startGenerate(cards: List<BaseMessage>) =
        launchLoading(viewModelScope) { doContinuous { StartGenerateCoroutine(cards, this@CharacterViewModel)() } }

    fun markMomentsLoading() {
        isLoadingMoments = true
    }
}
