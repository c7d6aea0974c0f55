/*
 * Sends the group form to the group API and then clears local leftovers. Relations become
 * RelationParams, a local avatar is uploaded first, and everything is packed into one GroupCreate.
 * A positive groupId updates that group, otherwise a new group is created. The local draft row,
 * the cached profile and a GroupEvent post follow, and the resulting id is returned.
 */
package app.group.generate

import android.net.Uri
import app.api.uploadImage
import app.api.GroupRoleApiClient
import app.sharing.AppRepository
import app.model.GroupEvent
import app.model.Relation
import app.util.genderName
import com.dalvinor.dolly.database.cache.group.groupCacheKey
import com.dalvinor.dolly.database.cache.group.profileCache
import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Image
import com.dalvinor.dolly.model.OpeningGuests
import com.dalvinor.dolly.model.RelationParams
import java.io.File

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
    // Each Relation destructures into its two roles and the relation type, and both genders are
    // converted with genderName.
    val relationParams = relations.map { relation ->
        val (left, right, relationType) = relation
        RelationParams(
            roleId1 = left.id,
            roleId2 = right.id,
            roleName1 = left.name,
            roleName2 = right.name,
            relation = relationType,
            gender1 = genderName(left.gender),
            gender2 = genderName(right.gender),
        )
    }
    val category = form.category
    val avatar = form.avatar

    // A missing avatar is sent as an empty string and an http link is sent as it is. Anything else
    // is treated as a file path and uploaded.
    val avatarUrl = if (avatar == null) {
        ""
    } else if (avatar.toString().startsWith("http")) {
        avatar.toString()
    } else {
        val avatarUri = Uri.fromFile(File(avatar.toString()))
        uploadImage(avatarUri, "image")
    }

    // createType follows the isPublic argument (true gives 1, false gives 0), while the isPublic
    // field is taken from the form.
    val newGroup = GroupCreate(
        groupName = groupName,
        describe = describe,
        background = background,
        relationship = relationParams,
        category = category,
        groupAvatar = avatarUrl,
        isPublic = form.isPublic,
        nsfw = form.nsfw,
        createType = if (isPublic) {
            1
        } else {
            0
        },
        openingGuests = openingGuests,
        imageList = images,
        rolesDetail = roleDetails,
    )
    val resultId : Int
    val groupId = viewModel.groupId
    val roleApi = GroupRoleApiClient.api

    // Example: groupId 0 takes the create path. If the response carries groupId 42, then 42 is
    // returned, and null data falls back to 0.
    if (groupId > 0) {
        newGroup.groupId = groupId
        roleApi.updateRoleGroup(newGroup)
        resultId = viewModel.groupId
    } else {
        resultId = roleApi.createRoleGroup(newGroup).data?.groupId ?: 0
    }
    // This runs only after the API call returns, so a thrown network error leaves the local draft
    // in place.
    GroupDatabase.groupDao()
        .deleteGroup(
            groupId = viewModel.groupId,
        )
    AppRepository.post(GroupEvent())
    profileCache.remove(
        groupCacheKey(resultId),
    )
    return resultId
}
