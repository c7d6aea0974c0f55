/*
 * Captures the generic List<OpeningGuests> type for building its Moshi adapter.
 */
package app.group.cache

import com.dalvinor.dolly.model.OpeningGuests
import json.TypeReference

class OpeningGuestsListType : TypeReference<List<OpeningGuests>>()
