/*
 * Suspending action handing its message id to the DAO's clearReply.
 */
package com.dalvinor.dolly.database.cache.chat

class DeleteReceivedMessageAction(private val messageId: Int) {
    suspend operator fun invoke() {
        ChatDatabase.getDatabase().cacheMessageDao().clearReply(messageId)
    }
}
