/*
 * Opens CharactersActivity for a message, passing the message's id as "uid" and "group" as false.
 * The int argument is not read.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.MainMessage
import com.dalvinor.dolly.ui.activity.CharactersActivity

internal class CharactersLauncher(private val fragment: CollectFragment2) : Function2<MainMessage, Int, Unit> {
    override fun invoke(p1: MainMessage, p2: Int) {
        fragment.startActivity(
            Intent(fragment.context, CharactersActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "uid" to p1.messageId,
                        "group" to false
                    )
                )
            }
        )
    }
}
