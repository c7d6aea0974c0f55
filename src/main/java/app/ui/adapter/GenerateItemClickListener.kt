/*
 * Turns a clicked generated item into a locally stored GenerateRole and opens its preview. It maps
 * the item's integer type and privacy to booleans, splits the comma-separated search tag, builds a
 * scenario list headed by the item's own first message and scenario, and parses the creation time,
 * falling back to the current time. Then, inside a coroutine launched on EventLoggerHolder, it
 * inserts the role through the GenerateDatabase DAO and only after that starts
 * GeneratePreviewActivity with the role id under "cacheId".
 */
package app.ui.adapter

import android.view.View
import kotlinx.coroutines.launch
import app.event.EventLoggerHolder
import com.dalvinor.dolly.database.GenerateDatabase
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.model.GenerateItem
import com.dalvinor.dolly.model.ScenarioCreate
import com.dalvinor.dolly.ui.activity.GeneratePreviewActivity
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.AppContext
import app.base.startActivity

class GenerateItemClickListener(private val item: GenerateItem): Function1<View, Unit> {
    override fun invoke(p1: View) {

        val type = if(item.type == 1) true else false
        val privacy = if(item.privacy == 1) true else false

        val searchTag = item.searchTag
        // An empty tag gives no tags at all rather than the single empty string that split would
        // return.
        val searchTags = if(searchTag.isEmpty()) emptyList() else searchTag.split(",")

        val scenarios = ArrayList<ScenarioCreate>()
        scenarios.add(ScenarioCreate(-1, item.firstMessage, item.scenario))
        scenarios.addAll(item.scenarioList)

        val cTime = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.parse(item.cTime)?.time ?: System.currentTimeMillis()
        } catch (e: Throwable){
            System.currentTimeMillis()
        }

        var generateRole =  GenerateRole(
            item.id, item.name, item.avatar, item.gender, type, privacy, item.category,
            item.personality, searchTags, item.description, item.scenario,
            item.firstMessage, item.chatExample, listOf(), scenarios, item.id, item.botId,
            item.status, item.rejectMsg, cTime
        )

        EventLoggerHolder.launch {
            val dao = GenerateDatabase.getDao()
            dao.insert(generateRole)
            AppContext.get().startActivity<GeneratePreviewActivity>("cacheId" to generateRole.roleId)
        }
    }

}
