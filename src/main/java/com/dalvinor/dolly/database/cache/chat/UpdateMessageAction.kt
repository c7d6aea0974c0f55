package com.dalvinor.dolly.database.cache.chat

/**
 * onUpdate must change the fetched message in place; if no row is found, nothing is written.
 */
class UpdateMessageAction(private val messageId: Int, private val onUpdate: (CacheMessage) -> Unit) {
    suspend operator fun invoke() {
        val database = ChatDatabase.getDatabase().cacheMessageDao()
        val message = database.getMessage(messageId)
        message?.let {
            onUpdate(it)
        }

        // Stores the message changed by the callback back into the database
        message?.let {
            database.insertMessage(it)
        }
    }
}
