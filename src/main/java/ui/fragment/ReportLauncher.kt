/*
 * Click listener that opens ReportActivity for a moment card. It passes the card's roleId under
 * the "id" key, and it does not read the clicked view.
 */
package ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.Moment.MomentCard
import com.dalvinor.dolly.ui.activity.ReportActivity

internal class ReportLauncher(private val fragment: RoleMomentFragment, private val card: MomentCard) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        fragment.startActivity(
            Intent(fragment.context, ReportActivity::class.java).apply {
                putExtras(bundleOf("id" to card.roleId))
            }
        )
    }
}
