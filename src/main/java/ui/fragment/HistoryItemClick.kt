/*
 * Click handler for group history rows that opens CharactersActivity with the history id under
 * "uid" and "group" set to true.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.GroupHistory
import com.dalvinor.dolly.ui.activity.CharactersActivity

class HistoryItemClick(private val fragment: GroupChatFragment) : (GroupHistory, Int) -> Unit {
    override fun invoke(history: GroupHistory, position: Int) {
        // The activity is started from the fragment, so the fragment must still be attached when a
        // row is clicked.
        fragment.startActivity(Intent(fragment.context, CharactersActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "uid" to history.id,
                    "group" to true
                )
            )
        })
    }
}
