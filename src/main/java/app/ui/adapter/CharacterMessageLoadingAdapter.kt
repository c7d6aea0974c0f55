/*
 * Adapter with exactly one loading row, inflated from ItemCharacterMessageLoadingBinding. It shows
 * the same layout every time and binds no data, so it can be added to or removed from a list as a
 * unit.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.databinding.ItemCharacterMessageLoadingBinding

class CharacterMessageLoadingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int  = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCharacterMessageLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadingViewHolder(binding.root)
    }

    /**
     * Empty on purpose: the loading layout has no fields to fill.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
