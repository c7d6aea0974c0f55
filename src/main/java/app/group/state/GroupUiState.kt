package app.group.state

import app.group.generate.GenerateGroupForm
import app.model.Relation
import com.dalvinor.dolly.model.GroupRolesDetail

/**
 * What the group screens are told by GenerateGroupViewModel: the stored form was loaded, a relation
 * was changed or added, a role was saved, or the wizard moves to its next page.
 */
sealed class GroupUiState {
    class Loaded(val form: GenerateGroupForm) : GroupUiState()
    class Changed(val data: Relation, val pos: Int) : GroupUiState()
    class Failure(val data: Relation) : GroupUiState()
    object Next : GroupUiState()
    class SaveRole(val role: GroupRolesDetail) : GroupUiState()
}

/**
 * Publishing failed; the screen offers to retry.
 */
object GroupIdleState

/**
 * The group was published under groupId.
 */
data class GroupNavigate(val groupId: Int)
