package com.dalvinor.dolly.database.cache.chat

/**
 * Suspending; the database is fetched from ChatDatabase.getDatabase() on every call.
 */
class DeleteMessageAction(private val messageId: Int) {
    suspend operator fun invoke() {
        ChatDatabase.getDatabase().cacheMessageDao().deleteMessage(messageId)
    }
}
