package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.databinding.ItemMessageBinding
import com.dalvinor.dolly.model.MainMessage

internal class MessageActionClickListener(
    private val binding: ItemMessageBinding,
    private val adapter: MessageAdapter2,
    private val message: MainMessage
) : (View) -> Unit {

    override fun invoke(source: View) {
        // The row's menu is closed before notifying, even when onMessageClick is null.
        binding.root.closeMenu(true)

        adapter.onMessageClick?.invoke(message)
    }
}
