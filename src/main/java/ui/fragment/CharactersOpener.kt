/*
 * Opens the characters screen when a chat item is clicked, passing the message id as "uid" and
 * "group" set to false; the position is ignored.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.model.MainMessage
import com.dalvinor.dolly.ui.activity.CharactersActivity

class CharactersOpener(private val fragment: SingleChatFragment) :
    Function2<MainMessage, Int, Unit> {

    override fun invoke(item: MainMessage, position: Int) {
        val intent = Intent(fragment.context, CharactersActivity::class.java)
        intent.putExtras(bundleOf("uid" to item.messageId, "group" to false))
        fragment.startActivity(intent)
    }
}
