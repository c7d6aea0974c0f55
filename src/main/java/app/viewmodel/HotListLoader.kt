/*
 * Fetches the hot list and returns the map's "list" entry, or an empty list on any error or
 * unexpected shape.
 */
package app.viewmodel

import app.api.ApiClient

class HotListLoader {
    suspend fun getHotList(): List<Any> {
        return try {
            val data = ApiClient.service.getHotList().data
            (data as? Map<*, *>)?.getOrDefault("list", emptyList<Any>()) as? List<Any> ?: emptyList()
        } catch (e: Throwable) {
            emptyList<Any>()
        }
    }
}
