/*
 * Draws a strip of seven day cells numbered 1 to 7, styled by where each day falls relative to
 * selectedDay. The selected day shows the "today" string on a vertical pink-to-violet gradient.
 * Earlier days get a solid fill with white numbers. Later days get a transparent fill with an
 * outlined border and coloured numbers. Each cell's root view is styled through its `helper`.
 */
package app.ui.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.databinding.ItemDailyDayBinding
import com.dolly.ai.R
import app.util.appContext

class DailyDayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 1-based day that counts as today. Assigning it does not notify the adapter, so the caller
     * must refresh the list.
     */
    var selectedDay = 1

    override fun getItemCount(): Int {
        return 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDailyDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions are 0-based, so position 0 is day 1 and position 6 is day 7.
        val day = position + 1
        (holder as DayViewHolder).binding.root.apply {
            when {
                // The when picks the first match: equal wins, then earlier days, then all later
                // days.
                day == selectedDay -> {
                    text = appContext().getString(R.string.today)
                    helper.setGradientColors(intArrayOf("#D862C5".toColorInt(), "#A2A2FC".toColorInt()))
                    helper.gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM
                    setTextColor(Color.WHITE)
                    textSize = 12f
                }
                day < selectedDay -> {
                    text = day.toString()
                    helper.setSolidColor("#494F96".toColorInt())
                    setTextColor(Color.WHITE)
                }
                else -> {
                    helper.setSolidColor(Color.TRANSPARENT)
                    text = day.toString()
                    // 3dp in pixels
                    helper.setStroke("#A5ABFE".toColorInt(), (3 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
                    setTextColor("#A5ABFE".toColorInt())
                }
            }
        }
    }

    inner class DayViewHolder(val binding: ItemDailyDayBinding) : RecyclerView.ViewHolder(binding.root)

}
