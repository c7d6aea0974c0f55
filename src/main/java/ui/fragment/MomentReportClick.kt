/*
 * Click handler that opens ReportActivity for a moment card; the clicked view is ignored.
 */
package ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.Moment.MomentCard
import com.dalvinor.dolly.ui.activity.ReportActivity

class MomentReportClick(
    private val fragment: ChatMomentCardsFragment,
    private val card: MomentCard
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The "id" extra carries the card's roleId here, while MomentReadyFragment puts its botId
        // under the same key.
        val id = card.roleId
        fragment.startActivity(Intent(fragment.context, ReportActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "id" to id
                )
            )
        })
    }
}
