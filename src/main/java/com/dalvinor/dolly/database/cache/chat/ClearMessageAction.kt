/*
 * Suspending action passing its message id to the DAO's deleteAllForBot.
 */
package com.dalvinor.dolly.database.cache.chat

class ClearMessageAction(private val messageId: Int) {
    suspend operator fun invoke() {
        ChatDatabase.getDatabase().cacheMessageDao().deleteAllForBot(messageId)
    }
}
