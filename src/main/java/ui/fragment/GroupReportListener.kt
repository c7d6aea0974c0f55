/*
 * Click handler that opens ReportActivity for one group card, passing the card's botId under the
 * "id" extra; the clicked view is not read.
 */
package ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.GroupCard
import com.dalvinor.dolly.ui.activity.ReportActivity

/**
 * 举报
 */
class GroupReportListener(private val fragment: GroupCardsFragment,private val card: GroupCard): (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.startActivity(
            Intent(fragment.context, ReportActivity::class.java).putExtras(
                bundleOf("id" to card.botId)
            )
        )
    }


}
