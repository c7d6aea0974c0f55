package app.viewmodel

import androidx.lifecycle.ViewModel
import com.dalvinor.dolly.model.GroupRolesDetail
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared by GroupRolesActivity and its two GroupRoleSearchFragment pages: the search text and the
 * roles checked or unchecked on either page.
 */
class RolesViewModel : ViewModel() {
    var query = ""
    val searchEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val roleDetails = MutableSharedFlow<GroupRolesDetail>(extraBufferCapacity = 10)
    private val checkedIds = mutableSetOf<Int>()
    val selectedCount get() = checkedIds.size

    /**
     * The role's isChecked is already set by the caller; it is counted and announced.
     */
    fun toggle(item: GroupRolesDetail) {
        if (item.isChecked) checkedIds.add(item.id) else checkedIds.remove(item.id)
        roleDetails.tryEmit(item)
    }
}
