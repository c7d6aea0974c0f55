/*
 * Suspending action passing a whole CacheMessage list to one insertMessages call.
 */
package com.dalvinor.dolly.database.cache.chat

class InsertMessagesAction(private val messages: List<CacheMessage>) {
    suspend operator fun invoke() {
        ChatDatabase.getDatabase().cacheMessageDao().insertMessages(messages)
    }
}
