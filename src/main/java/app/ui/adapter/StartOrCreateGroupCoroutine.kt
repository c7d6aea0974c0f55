/*
 * Runs as a suspend block that receives a CoroutineScope it does not use. It copies the
 * RemoteGroup's fields into a GroupCreate, mapping privacy 1 to true, and waits for the insert
 * into the group DAO before starting any screen. This way the group is stored before the activity
 * gets its id under "group_id".
 */
package app.ui.adapter

import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.model.RemoteGroup
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import app.util.AppContext
import app.base.startActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Caches the group locally, then opens the start or create screen depending on its create type.
 */
class StartOrCreateGroupCoroutine(private val group: RemoteGroup) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {

        val groupCreate = GroupCreate(
            group.roleGroupId, group.name, group.showBackground, group.background,
            group.rolesRelationship, group.category, group.groupAvatar, group.privacy == 1, group.type,
            group.createType, group.openingGuests, emptyList(), group.rolesDetail
        )

        GroupDatabase.groupDao().insertGroup(groupCreate)
        // Any createType other than 0 or 1 only stores the group and opens nothing.
        when(groupCreate.createType){
            0 -> {
                //开始
                AppContext.get().startActivity<StartGroupActivity>("group_id" to groupCreate.groupId)
            }
            1 -> {
                //创建
                AppContext.get().startActivity<CreateGroupActivity>("group_id" to groupCreate.groupId)
            }
        }
    }
}
