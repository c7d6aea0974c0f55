/*
 * Sets a cached chat message's unlock flag; UnlockImageCoroutine passes it to UpdateMessageAction.
 */
package app.ui.callbacks

import com.dalvinor.dolly.database.cache.chat.CacheMessage

object MessageUnlockLambda : Function1<CacheMessage, Unit> {
    override fun invoke(message: CacheMessage) {
        message.unlock = true
    }
}
