/*
 * Click handler that opens ReportActivity for a moment card from the unlock cards fragment.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.Moment
import com.dalvinor.dolly.ui.activity.ReportActivity

class MomentReportListener(
    private val fragment: UnlockCardsFragment,
    private val card: Moment.MomentCard
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        // The report screen receives the card's roleId under the "id" extra; the clicked view
        // itself is not read.
        fragment.startActivity(
            Intent(fragment.context, ReportActivity::class.java).putExtras(
                bundleOf(
                    "id" to card.roleId
                )
            )
        )
    }
}
