/*
 * When invoked, starts MainActivity from the single chat fragment with "page" set to 1 in the
 * extras.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.MainActivity

class OpenMainPageAction(private val fragment: SingleChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            Intent(fragment.context, MainActivity::class.java)
                .putExtras(
                    bundleOf(
                        "page" to 1
                    )
                )
        )
    }
}
