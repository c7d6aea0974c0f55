/*
 * Fetches the remote card list for the submit view model's role and turns each card into a
 * GenerateCardInfo, with width and height parsed from its imgDetail JSON. It then stores the list
 * on the role and inserts the role into the local database. Missing keys or unparseable detail
 * leave the dimensions at 0.
 */
package app.viewmodel

import app.api.BotApiClient
import com.dalvinor.dolly.database.GenerateCardInfo
import com.dalvinor.dolly.database.GenerateDatabase
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class LoadOnlineCardsCoroutine(val scope: CoroutineScope, val viewModel: SubmitViewModel) {

    suspend operator fun invoke() {
        // A null data or card list stores an empty list, replacing whatever cards the role held.
        val cards = BotApiClient.api.getMyBotInfo(viewModel.role.createId).data?.cardList ?: emptyList()
        val result = cards.map {
            var width = 0
            var height = 0
            // A width that was read is kept even if reading the height fails
            runCatching {
                val obj = JSONObject(it.imgDetail)
                width = obj.optInt("width")
                height = obj.optInt("height")
            }
            GenerateCardInfo(url = it.imgUrl, width = width, height = height, id = it.id)
        }
        viewModel.role.cards = result
        GenerateDatabase.getDao().insert(viewModel.role)
    }

}
