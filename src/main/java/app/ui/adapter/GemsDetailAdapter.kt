/*
 * Shows a paged list of gem balance changes, each row with a type label, a time and a signed
 * amount. Items come from FooterPagingAdapter's paging data, diffed by id for identity and by full
 * equality for content.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import com.dalvinor.dolly.databinding.ItemGemsDetailBinding
import com.dalvinor.dolly.model.GemsDetail
import com.dalvinor.dolly.ui.activity.GemsDetailActivity
import kotlin.math.absoluteValue

class GemsDetailAdapter : FooterPagingAdapter<GemsDetail, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<GemsDetail>() {
    override fun areItemsTheSame(oldItem: GemsDetail, newItem: GemsDetail) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: GemsDetail, newItem: GemsDetail) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GemsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as GemsViewHolder
        getItem(position)?.let {
            // Unknown type codes fall back to an empty label.
            val type = GemsDetailActivity.typeOptions[it.type] ?: ""
            h.binding.tvType.text = type
            h.binding.time.text = it.time
            // A non-numeric amount is treated as 0.
            val num = it.numDetail.toIntOrNull() ?: 0
            // Negative amounts set the selected state on both views so the layout can style losses
            // apart from gains.
            h.binding.detail.isSelected = num < 0
            h.binding.detailFu.isSelected = num < 0
            h.binding.detail.text = num.absoluteValue.toString()
            // Example: "-5" shows "-" and "5", both selected; "5" shows "+" and "5"; 0 shows "-"
            // and "0", unselected.
            h.binding.detailFu.text = if (num > 0) "+" else "-"
        }
    }

    class GemsViewHolder private constructor(val binding: ItemGemsDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemGemsDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
