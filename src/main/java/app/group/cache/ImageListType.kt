/*
 * Captures the generic List<Image> type for building its Moshi adapter.
 */
package app.group.cache

import com.dalvinor.dolly.model.Image
import json.TypeReference

class ImageListType : TypeReference<List<Image>>()
