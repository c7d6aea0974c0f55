/*
 * Click action that returns from the group cards screen to MainActivity.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.MainActivity

class OpenMainFromGroupCardsAction(private val fragment: GroupCardsFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.context, MainActivity::class.java)
        // The page extra of 1 is the only data passed to MainActivity.
        intent.putExtras(bundleOf("page" to 1))
        fragment.startActivity(intent)
    }
}
