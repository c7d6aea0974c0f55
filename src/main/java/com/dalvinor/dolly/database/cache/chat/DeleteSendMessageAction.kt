/*
 * Suspending action handing its message id to the DAO's clearQuestion.
 */
package com.dalvinor.dolly.database.cache.chat

class DeleteSendMessageAction(private val messageId: Int) {
    suspend operator fun invoke() {
        ChatDatabase.getDatabase().cacheMessageDao().clearQuestion(messageId)
    }
}
