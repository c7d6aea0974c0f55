/*
 * Shows paged AI generation tasks as rows, each with a type label, the task id, a count, an image,
 * and a status icon and text chosen from taskStatus. onBindViewHolder hands the item, and where
 * needed the adapter and holder, to small action objects for copy, tap, long press, edit and
 * report. Those objects call back into the adapter's callback fields, so a screen must set the
 * fields before taps do anything. The diff callback treats rows with equal taskId as one item and
 * redraws it when any field differs.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.ext.onClick
import com.dalvinor.dolly.databinding.ItemTaskGenerateBinding
import com.dalvinor.dolly.model.AiTask
import com.dolly.ai.R
import app.util.appContext

class AiTaskAdapter :
    FooterPagingAdapter<AiTask, RecyclerView.ViewHolder>(diffCallback) {

    var onItemClick2: ((AiTask) -> Unit)? = null
    var onItemLongClick: ((AiTask) -> Unit)? = null
    /**
     * Receives a task id, not a row index: ItemLongClickListener with kind 0 passes taskId here.
     */
    var onIndexClick: ((Int) -> Unit)? = null

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates AiTaskViewHolder; any other
        // holder type here would throw ClassCastException.
        val myHolder = holder as AiTaskViewHolder

        // A null item, as paging gives for a row not loaded yet, leaves the views untouched.
        getItem(position)?.let { item ->
            with(myHolder.binding) {
                type.text = appContext().getString(
                    when (item.taskType) {
                        // Types 0 and 2 both read as text; 1 and any unknown value show the image
                        // label.
                        0, 2 -> R.string.type_text
                        else -> R.string.type_img
                    }
                )
                taskId.text = item.taskId.toString()
                number.text = item.taskCount.toString()
                head.loadImage(item.taskImage, R.drawable.holder_avatar, NoOpBlockAction)
                // Status: 0 generating, 1 done, anything else failed
                statusIcon.setImageResource(
                    when (item.taskStatus) {
                        0 -> R.drawable.task_ing
                        1 -> R.drawable.task_done
                        else -> R.drawable.task_failed
                    }
                )
                statusText.text = appContext().getString(
                    when (item.taskStatus) {
                        0 -> R.string.generating
                        1 -> R.string.success
                        else -> R.string.failed
                    }
                )
                copy.onClick(CopyTaskIdAction(item))
                // The holder is passed so the click reads the row's index at click time.
                root.onClick(AiTaskStatusAction(item, this@AiTaskAdapter, myHolder))
                // Kind 0 selects the AiTask branch in ItemLongClickListener, which casts this
                // adapter back to AiTaskAdapter.
                root.setOnLongClickListener(
                    ItemLongClickListener(this@AiTaskAdapter, item, 0)
                )
                edit.onClick(AiTaskClickListener(this@AiTaskAdapter, item))
                report.onClick(AiTaskActionListener(this@AiTaskAdapter, item))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AiTaskViewHolder(parent)
    }

    class AiTaskViewHolder private constructor(val binding: ItemTaskGenerateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ItemTaskGenerateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<AiTask>() {

            override fun areItemsTheSame(oldItem: AiTask, newItem: AiTask): Boolean {
                return oldItem.taskId == newItem.taskId
            }

            override fun areContentsTheSame(oldItem: AiTask, newItem: AiTask): Boolean {
                return oldItem == newItem
            }
        }
    }


}
