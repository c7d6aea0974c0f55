/*
 * Starts MainActivity carrying a page extra of 1 from UnlockCardsFragment2;
 * OpenMainPageFromTabAction builds an identical intent from GroupChatFragment.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.MainActivity

class OpenMainFromCardRolesAction(private val fragment: UnlockCardsFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.context, MainActivity::class.java)
        intent.putExtras(bundleOf("page" to 1))
        fragment.startActivity(intent)
    }
}
