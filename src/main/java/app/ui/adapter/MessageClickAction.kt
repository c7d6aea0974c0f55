package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.databinding.ItemMessageBinding
import com.dalvinor.dolly.model.MainMessage

class MessageClickAction(
    private val binding: ItemMessageBinding,
    private val owner: MessageAdapter3,
    private val message: MainMessage,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The row's menu is closed even when no onMessageClick listener is set.
        binding.rootView.closeMenu(true)
        owner.onMessageClick?.invoke(message)
    }
}
