/*
 * Captures the generic List<GroupRolesDetail> type for building its Moshi adapter.
 */
package app.group.cache

import com.dalvinor.dolly.model.GroupRolesDetail
import json.TypeReference

class GroupRolesDetailListType : TypeReference<List<GroupRolesDetail>>()
