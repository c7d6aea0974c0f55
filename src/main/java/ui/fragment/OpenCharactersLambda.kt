/*
 * Row callback that starts CharactersActivity with the group's id under "uid" and "group" set to
 * true, launched from the collect fragment.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.GroupHistory
import com.dalvinor.dolly.ui.activity.CharactersActivity

class OpenCharactersLambda(
    private val fragment: CollectFragment2
) : Function2<GroupHistory, Int, Unit> {
    override fun invoke(group: GroupHistory, position: Int) {
        Intent(fragment.context, CharactersActivity::class.java).apply {
            putExtras(bundleOf("uid" to group.id, "group" to true))
        }.let {
            fragment.startActivity(it)
        }
    }
}
