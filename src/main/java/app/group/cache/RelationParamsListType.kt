/*
 * Captures the generic List<RelationParams> type for building its Moshi adapter.
 */
package app.group.cache

import com.dalvinor.dolly.model.RelationParams
import json.TypeReference

class RelationParamsListType : TypeReference<List<RelationParams>>()
