/*
 * A click handler that opens ChatCardActivity from the host fragment and passes the card's roleId
 * under the key "uid". As a (View) -> Unit, it can be set directly as a click listener, and the
 * clicked view is ignored.
 */
package ui.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.Moment.MomentCard
import com.dalvinor.dolly.ui.activity.ChatCardActivity

class OpenChatCardAction(private val host: UnlockCardsFragment2, private val card: MomentCard) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        host.startActivity(Intent(host.context, ChatCardActivity::class.java).apply {
            this.putExtras(
                bundleOf(
                    "uid" to card.roleId
                )
            )
        })
    }
}
