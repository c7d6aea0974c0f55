package app.util

import com.dalvinor.dolly.model.GroupRolesDetail

/**
 * The "choose a role" placeholder of a group's role list; it always has id -1.
 */
fun createChooseRole(): GroupRolesDetail = GroupRolesDetail(id = -1)

/**
 * The gender as the group relation fields send it.
 */
fun genderName(gender: Int): String = gender.toString()
