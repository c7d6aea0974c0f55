/*
 * Renders a fixed seven-day sign-in strip from DailyBonus entries. setItems replaces the list and
 * redraws every row. The adapter always reports seven rows; the last one uses a large layout and
 * the others use a small one. Each cell is coloured by whether its day is signed and by whether
 * its dayNum equals selectedDay, which callers set directly and which takes effect on the next
 * bind.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dalvinor.dolly.databinding.ItemSignInLargeBinding
import com.dalvinor.dolly.databinding.ItemSignInSmallBinding
import com.dalvinor.dolly.model.DailyBonus
import com.dolly.ai.R
import app.util.AppContext

class SignInAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds DailyBonus values despite the Any type. onBindViewHolder casts by position, so once
     * the list is non-empty it must hold at least seven entries.
     */
    val items = ArrayList<Any>()
    val selectedItems = ArrayList<Any>()
    /**
     * Compared with DailyBonus.dayNum, not with the row position; 0 highlights no cell unless some
     * entry has dayNum 0.
     */
    var selectedDay: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Any>) {
        val temp = emptyList<Any>()
        this.items.clear()
        this.items.addAll(items)
        this.selectedItems.clear()
        this.selectedItems.addAll(temp)
        // A whole-list refresh is used because the new list may differ in every slot.
        notifyDataSetChanged()
    }

    override fun getItemCount() = 7

    /**
     * Position 6, the seventh day, gets view type 1 and therefore the large holder.
     */
    override fun getItemViewType(position: Int) = if (position == 6) 1 else 0


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Before the first setItems call, the seven holders are still created but keep their
        // layout defaults.
        if (items.size > 0) {
            val item = items[position] as DailyBonus
            val selectedItem = selectedItems.getOrNull(position) as DailyBonus?

            when {
                holder is LargeSignInViewHolder -> {
                    val binding = holder.binding
                    binding.dayNum.text = "Day-${item.dayNum}"
                    binding.gemNum.apply {
                        text = "${item.gemCount}"
                        setTextColor(if (item.signed) "#92A0CC".toColorInt() else Color.WHITE)
                    }
                    binding.icGem.setImageResource(if (item.signed) R.drawable.gem_signed_in_7_ else R.drawable.gem_sign_in_7)

                    binding.dayNum.helper.apply {
                        setSolidColor(if (item.signed) "#A5ABFE".toColorInt() else Color.WHITE)
                    }
                    binding.dayNum.setTextColor(if (item.signed) Color.WHITE else "#676FCB".toColorInt())

                    // For unselected days takeIf yields null, so the run branch below styles the
                    // cell. For a selected day the let block ends with apply, which returns the
                    // non-null helper, so the elvis branch does not also run.
                    selectedDay.takeIf { it == item.dayNum }?.let { _ ->
                        binding.root.helper.apply {
                            setBackground(
                                bg = ResourcesCompat.getDrawable(
                                    AppContext.get().resources,
                                    if (item.signed) R.drawable.bg_signed_7 else R.drawable.bg_sign_7, null
                                )
                            )
                            // The selected large cell uses a drawable background with no stroke
                            // instead of a solid fill.
                            setStroke(null, 0)
                            update()
                            invalidate()
                            apply()
                        }
                    } ?: kotlin.run {
                        binding.root.helper.apply {
                            setSolidColor(if (item.signed) "#494F96".toColorInt() else "#686FCB".toColorInt())
                            // Converts 10 dp to pixels with rounding: at density 2.625 this gives
                            // 26.25 + 0.5 = 26.75, truncated to 26.
                            cornerRadius = (10 * Resources.getSystem().displayMetrics.density + 0.5F).toInt()
                            refresh()
                            apply()
                        }
                    }

                }

                holder is SmallSignInViewHolder -> {
                    val binding = holder.binding
                    binding.dayNum.text = "Day-${item.dayNum}"
                    binding.gemNum.apply {
                        text = "${item.gemCount}"
                        setTextColor(if (item.signed) "#92A0CC".toColorInt() else Color.WHITE)
                    }
                    binding.icGem.setImageResource(if (item.signed) R.drawable.gem_signed_in else R.drawable.gem_not_sign_in)

                    binding.dayNum.helper.apply {
                        setSolidColor(if (item.signed) "#A5ABFE".toColorInt() else Color.WHITE)
                    }

                    // A selected small cell gets a two-colour gradient and its own day-number
                    // colour; signed days use the darker pair.
                    selectedDay.takeIf { it == item.dayNum }?.let { _ ->
                        binding.root.helper.apply {
                            setGradientColors(
                                colors = if (item.signed) intArrayOf(
                                    "#915E8A".toColorInt(), "#656193".toColorInt()
                                ) else intArrayOf("#D665C7".toColorInt(), "#A69EF9".toColorInt())
                            )
                        }

                        binding.dayNum.setTextColor(if (item.signed) Color.WHITE else "#C757CE".toColorInt())

                    } ?: kotlin.run {
                        binding.root.helper.apply {
                            setSolidColor(if (item.signed) "#494F96".toColorInt() else "#686FCB".toColorInt())
                        }

                        binding.dayNum.setTextColor(if (item.signed) Color.WHITE else "#676FCB".toColorInt())
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 1 comes only from position 6.
        return if (viewType == 1) {
            LargeSignInViewHolder(
                ItemSignInLargeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            SmallSignInViewHolder(
                ItemSignInSmallBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    class LargeSignInViewHolder(val binding: ItemSignInLargeBinding) : ViewHolder(binding.root)
    class SmallSignInViewHolder(val binding: ItemSignInSmallBinding) : ViewHolder(binding.root)
}
