/*
 * Backs a group-creation screen: it fills a shared form from a saved GroupCreate, writes the form
 * back to the local group database as a draft, and on confirmation validates the form and submits
 * it. Roles whose id is -1 act as a "choose a role" placeholder; they stay in the form but are
 * dropped whenever roles are saved, counted or submitted. Submission remaps the chosen role ids to
 * 1-based positions, uploads images, uploads roles only for public groups, and then posts the
 * group. UI events, including the outcome of submission, go out through events2.
 */
package app.group.generate

import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import app.api.GroupRoleApiClient
import app.base.UiStateViewModel
import app.base.doContinuous
import app.base.launchLoading
import app.base.showMessage
import app.base.showMessageRes
import app.model.ImageUri
import app.model.Relation
import app.group.state.GroupIdleState
import app.group.state.GroupNavigate
import app.group.state.GroupUiState
import kotlinx.coroutines.launch
import app.util.appContext
import app.util.createChooseRole
import app.util.genderName
import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Image
import com.dalvinor.dolly.model.OpeningGuests
import com.dalvinor.dolly.model.RelationParams
import com.dolly.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class GenerateGroupViewModel(val groupId: Int) : UiStateViewModel() {
    //events
    val events2 = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    //生成群Form
    val form = GenerateGroupForm()
    //关系解析器
    val relationResolver = RelationResolver(form)

    //加载数据
    init {
        viewModelScope.launch { loadInitialData() }
    }

    //组建生成群
    suspend fun persistGroup(
        isPublic: Boolean
    ): Int {
        // Gives each chosen role its 1-based position among the chosen roles, e.g. roles with ids
        // [17, 42, -1] give {17→1, 42→2}; if two roles share an id, toMap keeps the later
        // position.
        val idMap = form.roles
            .filter { it.id != -1 }
            .mapIndexed { index, role -> role.id to index + 1 }
            .toMap()
        // Placeholders are removed after remapping, so the final list holds only chosen roles with
        // their new ids.
        val roles = form.roles.map { role ->
            idMap[role.id]?.let { newId ->
                role.copy(id = newId)
            } ?: role
        }.filter { it.id != -1 }

        // Relation endpoints and guest role ids are rewritten through the same map so they still
        // point at the renumbered roles; an id missing from the map is kept as is.
        val relations = form.relations.map {
            Relation(
                it.left.copy(id = idMap[it.left.id] ?: it.left.id),
                it.right.copy(id = idMap[it.right.id] ?: it.right.id),
                it.relation
            )
        }

        val guests = form.openingGuests.map {
            OpeningGuests(
                roleId = idMap[it.id] ?: it.id,
                firstMessage = it.firstMessage
            )
        }
        // Images are uploaded before roles and before the group post, so a failure here stops the
        // later steps; the exception reaches the runCatching in confirm.
        val images = withContext(Dispatchers.IO) { uploadImagesSuspend(this@GenerateGroupViewModel) }

        // Private groups skip the role upload and pass on the renumbered roles directly.
        val uploadResult = if (isPublic) {
            withContext(Dispatchers.IO) { uploadRolesSuspend(roles, this@GenerateGroupViewModel) }
        } else {
            roles
        }

        // The Int returned here becomes the payload of GroupNavigate in confirm.
        return withContext(Dispatchers.IO) {
            postGroupSuspend(this@GenerateGroupViewModel, relations, isPublic, guests, images, uploadResult)
        }
    }

    //加载数据
    private suspend fun GenerateGroupViewModel.loadInitialData() {
        loadInitialDataSuspend(this)
    }

    //填充表单
    suspend fun fillForm(group: GroupCreate) {
        // A relation is dropped when either stored role id matches no role; an id of -1 resolves
        // to a fresh placeholder instead of a lookup.
        val relations = group.relationship.mapNotNull { relation ->
            val role1 = findRoleById(relation.roleId1, group.rolesDetail)
            val role2 = findRoleById(relation.roleId2, group.rolesDetail)
            if (role1 != null && role2 != null) {
                Relation(role1, role2, relation.relation)
            } else {
                null
            }
        }
        // A groupId of zero or below uses the image list stored with the group; otherwise images
        // are fetched from the server, which also rewrites the database row.
        val images = if (groupId <= 0) {
            group.imageList.map {
                ImageUri(it.url.toUri(), it.width, it.height, it.id)
            }
        } else {
            fetchRemoteImagesAndUpdateDb(group)
        }

        // An empty avatar string becomes null, not an empty Uri.
        form.avatar = group.groupAvatar.takeIf { it.isNotEmpty() }?.toUri()
        form.groupName = group.groupName
        form.describe = group.describe
        form.background = group.background
        form.category = group.category
        form.isPublic = group.isPublic
        form.nsfw = group.nsfw
        form.roles.clear()
        //没有待选角色时追加一个
        val chooseRoles = if (group.rolesDetail.any { it.id == -1 }) {
            emptyList()
        } else {
            listOf(createChooseRole())
        }
        form.roles.addAll(group.rolesDetail + chooseRoles)
        // Each guest resolves to the same role object that was just added to form.roles, so
        // setting firstMessage also changes that role in the role list; guests whose role id
        // matches no role are skipped.
        form.openingGuests.addAll(group.openingGuests.mapNotNull { guests ->
            val selectRole = group.rolesDetail.find {
                it.id == guests.roleId
            }
            selectRole?.apply {
                firstMessage = guests.firstMessage
            }
        })
        form.imageList.clear()
        form.imageList.addAll(images)
        form.relations.clear()
        form.relations.addAll(relations)
    }

    /**
     * A null response or a missing card list yields no images; the fetched list replaces
     * group.imageList and the group is inserted again.
     */
    suspend fun fetchRemoteImagesAndUpdateDb(group: GroupCreate): List<ImageUri> {
        val images = doContinuous {
            GroupRoleApiClient.api.getGroupCards(
                mapOf(
                    "role_group_id" to groupId,
                    "need_page" to 0
                )
            )
        }?.data?.cardList.orEmpty().map { Image(id = it.id, url = it.cardUrl) }
        // Each fetched image becomes an ImageUri built from its url, width, height and id.
        val results = images.map {
            ImageUri(it.url.toUri(), it.width, it.height, it.id)
        }
        group.imageList = images
        GroupDatabase.groupDao().insertGroup(group)
        return results
    }

    //确认生成
    fun confirm(isPublic: Boolean) {
        // Checks run in a fixed order and stop at the first failure: at least two chosen roles,
        // then name, description, relations, background and opening guests.
        val chosenRoleCount = form.roles.count {
            it.id != -1
        }
        if (chosenRoleCount < 2) {
            showMessageRes(R.string.group_par0)
            return
        }
        if (form.groupName.isEmpty()) {
            showMessageRes(R.string.group_par1)
            return
        }
        if (form.describe.isEmpty()) {
            showMessageRes(R.string.group_par2)
            return
        }
        if (form.relations.isEmpty()) {
            showMessageRes(R.string.group_par3)
            return
        }
        if (form.background.isEmpty()) {
            showMessageRes(R.string.group_par4)
            return
        }
        val guests = form.openingGuests
        if (guests.isEmpty()) {
            showMessageRes(R.string.group_par5)
            return
        }
        // Only the first guest with an empty opening message is named in the error.
        val firstNoMessageRole = guests.firstOrNull {
            it.firstMessage.isEmpty()
        }
        if (firstNoMessageRole != null) {
            showMessage(appContext().getString(R.string.group_par6, firstNoMessageRole.name))
            return
        }
        // A failure anywhere in persistGroup emits GroupIdleState instead of GroupNavigate.
        viewModelScope.launchLoading {
            runCatching {
                events2.emit(GroupNavigate(persistGroup(isPublic)))
            }.onFailure {
                events2.emit(GroupIdleState)
            }
        }
    }

    //保存到数据库
    suspend fun saveToDatabase(isDraftGroup: Boolean) {
        // createType is 1 for a draft and 0 otherwise. Relations are stored with both role names
        // and their gender names next to the ids.
        GroupDatabase.groupDao().insertGroup(
            GroupCreate(
                groupId = groupId,
                groupName = form.groupName,
                describe = form.describe,
                background = form.background,
                relationship = form.relations.map {
                    RelationParams(
                        it.left.id,
                        it.right.id,
                        it.left.name,
                        it.right.name,
                        it.relation,
                        genderName(it.left.gender),
                        genderName(it.right.gender)
                    )
                },
                category = form.category,
                groupAvatar = form.avatar?.toString().orEmpty(),
                isPublic = form.isPublic,
                nsfw = form.nsfw,
                createType = if (isDraftGroup) 1 else 0,
                openingGuests = form.openingGuests.map {
                    OpeningGuests(it.id, it.firstMessage)
                },
                imageList = form.imageList.map {
                    Image(it.id, it.width, it.height, it.uri.toString())
                },
                rolesDetail = form.roles.filter { it.id != -1 }
            )
        )
    }

    //第一页完成，进入第二页
    fun confirmCreate() {
        // The database write runs in its own coroutine, so Next is emitted without waiting for the
        // save to finish.
        viewModelScope.launch { saveToDatabase(isDraftGroup = true) }
        events2.tryEmit(GroupUiState.Next)
    }

    //保存自建角色：同 id 时替换，否则加在占位角色之前
    fun saveRole(role: GroupRolesDetail) {
        // Example: with roles [id 5, placeholder] a new role 9 goes in at index 1, just before the
        // placeholder; with no placeholder, the -1 index is coerced to 0 and the role goes first.
        val index = form.roles.indexOfFirst { it.id == role.id }
        if (index >= 0) {
            form.roles[index] = role
        } else {
            form.roles.add(form.roles.indexOfFirst { it.id == -1 }.coerceAtLeast(0), role)
        }
        events2.tryEmit(GroupUiState.SaveRole(role))
    }

    //保存关系：同一对角色已有关系时替换，否则追加
    fun saveRelation(left: GroupRolesDetail?, right: GroupRolesDetail?, text: String) {
        if (left == null || right == null) return
        val relation = Relation(left, right, text)
        // Pairs match in either order, so a relation stored as (3, 7) is replaced when (7, 3) is
        // saved.
        val index = form.relations.indexOfFirst {
            it.left.id == left.id && it.right.id == right.id || it.left.id == right.id && it.right.id == left.id
        }
        if (index >= 0) {
            form.relations[index] = relation
            // A replacement reports its index; an appended relation is reported through
            // GroupUiState.Failure.
            events2.tryEmit(GroupUiState.Changed(relation, index))
        } else {
            form.relations.add(relation)
            events2.tryEmit(GroupUiState.Failure(relation))
        }
    }

    //查找第一对尚无关系的角色
    fun findConflictingPair(): Relation? {
        // Checks every ordered pair of chosen roles, so both directions go to hasRelation, and
        // returns the first pair it reports as unrelated, with empty text. With fewer than two
        // chosen roles the loops find nothing and the result is null.
        val roles = getAssignedRoles()
        for (role1 in roles) {
            for (role2 in roles) {
                if (role1.id == role2.id) continue
                val hasRelation = relationResolver.hasRelation(role1.id, role2.id)
                if (!hasRelation){
                    return Relation(role1, role2, "")
                }
            }
        }
        return null
    }

    //得到选定的角色
    fun getAssignedRoles(): List<GroupRolesDetail> {
        return form.roles.filter { it.id != -1 }
    }

    companion object {
        private fun findRoleById(
            roleId: Int,
            roles: List<GroupRolesDetail>
        ): GroupRolesDetail? {
            // The placeholder id is not looked up; it always yields a new placeholder role.
            if (roleId == -1) return createChooseRole()
            return roles.firstOrNull { it.id == roleId }
        }
    }
}
