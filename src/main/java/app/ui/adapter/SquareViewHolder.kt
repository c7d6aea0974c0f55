/*
 * Holder for the square card layout. Its secondary constructor inflates ItemSquareBinding against
 * the parent without attaching it, because RecyclerView adds the view itself.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.databinding.ItemSquareBinding

class SquareViewHolder(val binding: ItemSquareBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup): this(ItemSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
