/*
 * Opens FindActivity for a chosen tag, sending the tag's id as search_tag and its name as
 * search_name.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.TagList
import com.dalvinor.dolly.ui.activity.FindActivity

internal class TagSearchLauncher(private val fragment: MainFragment) : Function1<TagList, Unit> {
    override fun invoke(p1: TagList) {
        fragment.startActivity(
            Intent(fragment.context, FindActivity::class.java).apply {
                // With CLEAR_TOP and SINGLE_TOP together, an existing FindActivity is reused and
                // takes the new extras through onNewIntent, so repeated tag taps do not stack
                // searches.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtras(bundleOf("search_tag" to p1.id, "search_name" to p1.tagName))
            }
        )
    }
}
