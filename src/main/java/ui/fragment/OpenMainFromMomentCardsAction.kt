/*
 * A no-argument callback that builds an intent for MainActivity from the unlock-cards fragment's
 * context and starts it, so it must run while that fragment is attached.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.MainActivity

/**
 * Opens MainActivity with the "page" extra set to 1.
 */
class OpenMainFromMomentCardsAction(private val fragment: UnlockCardsFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.context, MainActivity::class.java)
        val bundle = bundleOf("page" to 1)
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }
}
