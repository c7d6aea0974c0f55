/*
 * Saves a chat record that pairs the view model's botId, turned into a string, with characterId in
 * the chat database.
 */
package app.viewmodel

import com.dalvinor.dolly.database.cache.chat.ChatDatabase
import com.dalvinor.dolly.database.cache.chat.ChatModel

internal class ChatModeCoroutine(private val viewModel: CharacterViewModel, private val characterId: Int) {
    internal suspend fun invoke() {
        val model = ChatDatabase.Factory.getDatabase().chatModelDao()
        val chatModel = ChatModel(viewModel.botId.toString(), characterId)
        model.insertChat(chatModel)
    }
}
