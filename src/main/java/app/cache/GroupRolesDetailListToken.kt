/*
 * Type token carrying the full List<GroupRolesDetail> type for generic JSON adapters.
 */
package app.cache

import com.dalvinor.dolly.model.GroupRolesDetail
import json.TypeReference

class GroupRolesDetailListToken :TypeReference<List<GroupRolesDetail>>()
