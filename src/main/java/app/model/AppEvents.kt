package app.model

import com.dalvinor.dolly.model.Scenario

/** Type 0: a chat download finished; type 1: a new moment. id is the task id or the role id. */
class StatusEvent(val type: Int, val id: Int)

/** A chat download task changed on the server. */
class TaskEvent(val taskId: Int)

/** Moment images of a role's task are ready. */
class MomentEvent(val botId: Int, val taskId: Int)

/** The chat history changed (a message was deleted, added or the chat reset). */
class DefaultInterceptor

class RefreshEvent

class GroupEvent

/** The list of my generated roles must be reloaded. */
class RoleUpdateEvent

/** A generated role was submitted; the editing screens close. */
class RoleSavedEvent

class SafeModeChangeEvent

class GenerateSuccess

class GenerateFailure

class ScenarioUnlockedEvent(val sceneId: Int)

class SceneSelectedEvent(val scenario: Scenario)
