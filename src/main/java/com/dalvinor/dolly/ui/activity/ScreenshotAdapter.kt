/*
 * Binds the activity's screenshotUris list to a RecyclerView with one cell per entry, reading the
 * list directly, so each change needs a notify call. A null entry is the upload slot, with a
 * placeholder drawable and no delete button. A non-null entry shows its image plus a delete
 * button.
 */
package com.dalvinor.dolly.ui.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickListenerAdapter
import coil.load
import com.dalvinor.dolly.databinding.ItemOrderScreenshotBinding
import com.dolly.ai.R

class ScreenshotAdapter(
    private val activity: OrderFeedbackActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return activity.screenshotUris.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return activity.ScreenshotViewHolder(
            ItemOrderScreenshotBinding.inflate(activity.layoutInflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only because onCreateViewHolder always creates a ScreenshotViewHolder.
        val vh = holder as OrderFeedbackActivity.ScreenshotViewHolder
        val uri = activity.screenshotUris[position]
        val binding = vh.binding
        binding.delete.visibility = if (uri != null) View.VISIBLE else View.GONE
        binding.img.load(uri ?: R.drawable.upload_screenshot)
        // Both listeners are rebuilt on every bind so that they capture this cell's current uri.
        binding.root.setOnClickListener(ClickListenerAdapter(PickScreenshotClickListener(uri, activity)))
        binding.delete.setOnClickListener(ClickListenerAdapter(RemoveScreenshotClickListener(uri, activity)))
    }
}
