package app.group.generate

import android.net.Uri
import app.api.FileApiClient
import app.api.GroupRoleApiClient
import app.sharing.AppRepository
import com.dalvinor.dolly.database.cache.group.GroupProfileManager
import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Image
import com.dalvinor.dolly.model.OpeningGuests
import com.dalvinor.dolly.model.RelationParams
import com.dalvinor.dolly.ui.activity.group.GenerateGroupViewModel
import java.io.File
import kotlin.jvm.internal.i_2

internal suspend fun postGroupSuspend(
    viewModel: GenerateGroupViewModel,
    relations: List<Relation>,
    isPublic: Boolean,
    openingGuests: List<OpeningGuests>,
    images: List<Image>,
    roleDetails: List<GroupRolesDetail>,
): Int {
    val form = viewModel.form
    val groupName = form.groupName
    val describe = form.describe
    val background = form.background
    val relationParams = relations.map { relation ->
        val (left, right, relationType) = relation
        RelationParams(
            idLeft = left.id,
            idRight = right.id,
            nameLeft = left.name,
            nameRight = right.name,
            relation = relationType,
            genderLeft = i_2.A(left.gender),
            genderRight = i_2.A(right.gender),
        )
    }
    val category = form.category
    val avatar = form.avatar
    val fileApi = FileApiClient.instance

    // A null avatar sends an empty string, and a value starting with "http" (so "https" too) is
    // sent as it is. Anything else is treated as a local path and uploaded first, with a null
    // upload result sending an empty string.
    val avatarUrl = if (avatar == null) {
        ""
    } else if (avatar.toString().startsWith("http")) {
        avatar.toString()
    } else {
        val avatarUri = Uri.fromFile(File(avatar.toString()))
        fileApi.uploadImage(avatarUri, "image")
            ?: ""
    }

    val newGroup = GroupCreate(
        groupName = groupName,
        describe = describe,
        description = background,
        relation = relationParams,
        category = category,
        avatar = avatarUrl,
        adultContent = form.isPublic,
        allowView = form.nsfw,
        allowMember = if (isPublic) {
            1
        } else {
            0
        },
        openingGuests = openingGuests,
        images = images,
        roleDetails = roleDetails,
    )
    val resultId : Int
    val groupId = viewModel.groupId
    val roleApi = GroupRoleApiClient.instance

    // A positive id updates the existing group. Otherwise a new group is created, and a missing id
    // in the reply gives 0.
    if (groupId > 0) {
        newGroup.groupId = groupId
        roleApi.updateRoleGroup(newGroup)
        resultId = viewModel.groupId
    } else {
        resultId = roleApi.createRoleGroup(newGroup).data?.groupId ?: 0
    }
    // This runs only if the server call returned, so the local copy survives a thrown error. For a
    // new group it still uses the view model's id, not resultId.
    GroupDatabase.groupDao()
        .deleteGroup(
            groupId = viewModel.groupId,
        )
    AppRepository.post(i_2())
    // Drops the cached profile for resultId so the next read is not stale.
    GroupProfileManager.profileCache.remove(
        GroupProfileManager.cacheKey(resultId),
    )
    return resultId
}
