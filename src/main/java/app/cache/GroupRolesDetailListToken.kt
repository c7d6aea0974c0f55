package app.cache

import com.dalvinor.dolly.model.GroupRolesDetail

/**
 * Named subclass of f6.i_2 whose type argument must stay List<GroupRolesDetail>.
 */
class GroupRolesDetailListToken :f6.i_2<List<GroupRolesDetail>>()
