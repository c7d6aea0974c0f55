/*
 * Suspending action passing one CacheMessage to the DAO's insertMessage call.
 */
package com.dalvinor.dolly.database.cache.chat

class InsertMessageAction(private val message: CacheMessage) {
    suspend operator fun invoke() {
        ChatDatabase.getDatabase().cacheMessageDao().insertMessage(message)
    }
}
