/*
 * Holds one editable role record for roleId. It fills that record from the local database at
 * start, and also from the first non-null emission of roleFlow. It can then ask the server to fill
 * the record's fields by AI. quickGenerate sends the current name, gender and introduction with
 * the isLast flag, copies the returned details into role, saves it and reports the outcome through
 * resultEvents. setPage tracks the current and previous step and mirrors it into pageState for
 * observers.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.BotApiClient
import app.base.UiStateViewModel
import app.util2.createLazy
import app.util2.singletonList2
import com.dalvinor.dolly.database.GenerateDatabase
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.model.QuickGenerate
import com.dalvinor.dolly.model.ScenarioCreate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.ApiException

class GenRoleViewModel(
    val roleId: Int,
    val isEditing: Boolean
) : UiStateViewModel() {
    /**
     * Kept so that quickGenerate can ignore a new call while an earlier request is still active.
     */
    var quickGenerateJob: Job? = null
    var pending = false
    /**
     * Sent as "last" with each generation request; set true after a failure that is not an
     * ApiException and reset to false after a successful fill.
     */
    var isLast = false
    /**
     * Starts as a blank role holding only roleId; it stays blank when no stored row exists for
     * that id.
     */
    var role = GenerateRole(roleId = roleId)
        private set
    val selectedIndex = MutableStateFlow(-1)
    val pageState = MutableStateFlow(-1)
    /**
     * Emits true on a saved fill, false on empty data or a non-API failure, and null on an
     * ApiException; one buffer slot lets tryEmit hand a result to a collector that is busy.
     */
    val resultEvents = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1)
    var page = 0
        private set
    var pageIndex = 0
        private set
    var previousPage = -1

    private var roleLoaded = false

    // Adopts the first stored role emitted for this id
    val roleFlow by createLazy {
        GenerateDatabase.getDao().observeById(role.roleId).onEach {
            // Later emissions, including those caused by saveRole, are ignored so they cannot
            // overwrite edits held in memory.
            if (it != null && !roleLoaded) {
                roleLoaded = true
                role = it
            }
        }
    }

    init {
        viewModelScope.launch {
            // Runs alongside roleFlow, and either may assign role first; with no stored row the
            // current role is kept.
            role = GenerateDatabase.getDao().getById(roleId) ?: role
        }
    }

    fun quickGenerate() {
        if (quickGenerateJob?.isActive == true) return
        // The empty handler keeps failures from reaching the default handler; invokeOnCompletion
        // below still receives the cause.
        quickGenerateJob = viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val quickGenerate =
                BotApiClient.api.getRoleInfoByAi(
                    mapOf(
                        "name" to role.nickName,
                        "gender" to role.gender,
                        "description" to role.introduction,
                        "last" to isLast
                    )
                ).data?.get("role_detail")
            // A missing data field or a missing "role_detail" entry both count as a failed fill.
            if (quickGenerate == null) {
                resultEvents.tryEmit(false)
                return@launch
            }
            // Replaces any existing scenarios with one entry whose scenarioId is -1.
            role.scenarioList =
                singletonList2(ScenarioCreate(scenarioId = -1, firstMessage = quickGenerate.firstMsg, scenario = quickGenerate.scenario))
            role.chatExample = quickGenerate.exampleChat
            role.description = quickGenerate.description
            role.introduction = quickGenerate.personality
            role.gender = quickGenerate.gender
            role.nickName = quickGenerate.name
            isLast = false
            // Saving happens before true is emitted, so listeners reacting to success find the
            // filled role stored.
            saveRole()
            resultEvents.tryEmit(true)
        }.apply {
            invokeOnCompletion {
                // Only failures are handled here
                if (it == null) return@invokeOnCompletion
                // Cancellation of the job also lands here, because it is not an ApiException, so
                // it sets isLast and emits false.
                if (it !is ApiException) {
                    isLast = true
                    resultEvents.tryEmit(false)
                } else {
                    resultEvents.tryEmit(null)
                }
            }
        }
    }

    suspend fun saveRole() {
        GenerateDatabase.getDao().insert(role)
    }

    fun fetchSmartPrice() {
        // Failures are swallowed, and a missing cost returns early and leaves selectedIndex
        // unchanged.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // The AI fill price shown on step 2 and in its confirm dialog.
            selectedIndex.value = BotApiClient.api.getAiRoleInfoCost().data?.cost ?: return@launch
        }
    }

    /**
     * Example: on page 1, setPage(2) leaves previousPage 1, page 2 and pageState 2.
     */
    fun setPage(value: Int) {
        previousPage = page
        page = value
        pageState.value = value
    }
}
