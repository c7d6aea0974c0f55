/*
 * Binds Task rows. "ad_chat_page" tasks take their button text and enabled state from
 * adChatEnabled and buttonText, which are set from outside. Other tasks show num/max progress and
 * stay enabled until the max is reached. "enter_code" tasks are always enabled. updateButtonText
 * changes the ad label and redraws that row.
 */
package app.ui.adapter

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.dalvinor.dolly.databinding.ItemTaskBinding
import com.dalvinor.dolly.model.Task
import com.dolly.ai.R
import app.base.BaseBindingAdapter
import app.util.appContext
class TaskAdapter: BaseBindingAdapter<Task, ItemTaskBinding>() {
    /**
     * Enables both the button and the whole row, but only for "ad_chat_page" tasks.
     */
    var adChatEnabled: Boolean = false
    /**
     * Read through appContext when the adapter is constructed, so the application context must
     * exist by then.
     */
    var buttonText: String = appContext().getString(R.string.get)

    override fun bindItem(holder: BindingViewHolder, item: Task, position: Int) {
        holder.binding.let { bind ->
            (bind as ItemTaskBinding).let { binding ->
                binding.icon.let { img ->
                    Coil.imageLoader(img.context).enqueue(ImageRequest.Builder(img.context).apply {
                        data(item.icon)
                        target(img)
                    }.build())
                }
                binding.title.text = item.title
                binding.tip.text = item.tip
                binding.gems.text = item.point
                // The divider is hidden on the last row only.
                binding.line.visibility = if (position == items.size -1) View.GONE else View.VISIBLE

                val isAdChat = item.type == "ad_chat_page"
                val root = binding.root
                val num = binding.num
                val getButton = binding.getButton
                
                if (isAdChat) {
                    num.visibility = View.GONE
                    getButton.text = buttonText
                    getButton.isEnabled = adChatEnabled
                    root.isEnabled = adChatEnabled
                } else {
                    num.visibility = View.VISIBLE
                    val curNum = item.num
                    val maxNum = item.max
                    num.text = "$curNum/$maxNum"
                    // Progress 2/5 is enabled and shows "get"; 5/5 is disabled and shows "earned";
                    // a max of 0 is disabled even at 0/0.
                    getButton.isEnabled = maxNum != 0 && curNum < maxNum
                    if (getButton.isEnabled) {
                        getButton.text = appContext().getString(R.string.get)
                    } else {
                        getButton.text = appContext().getString(R.string.earned)
                    }
                    root.isEnabled = getButton.isEnabled
                    // The override runs after the text is chosen, so a finished enter_code task
                    // shows "earned" but stays tappable.
                    if (item.type == "enter_code") {
                        getButton.isEnabled = true
                        root.isEnabled = true
                    }
                }
            }
        }
    }
    
    fun updateButtonText(text: String) {
        buttonText = text
        val index = items.indexOfFirst { (it as Task).type == "ad_chat_page" }
        // With no ad row indexOfFirst returns -1, and max turns it into 0, so the first row is
        // redrawn instead.
        notifyItemChanged(Math.max(index, 0))
    }
}
