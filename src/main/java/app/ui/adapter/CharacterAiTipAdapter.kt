/*
 * Adapter with exactly one static tip row, inflated from ItemCharacterAiTipBinding. The layout
 * carries all its content, so nothing is bound per position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.databinding.ItemCharacterAiTipBinding

class CharacterAiTipAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int  = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCharacterAiTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TipViewHolder(binding.root)
    }

    /**
     * Empty on purpose: the row shows no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    /**
     * A plain holder that only keeps the inflated root view.
     */
    class TipViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
