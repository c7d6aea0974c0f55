/*
 * Selects a report issue row, stores its text as the description, and enables the submit button
 * when both a selection and description text exist.
 */
package com.dalvinor.dolly.ui.activity

import android.view.View
import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ActivityReportBinding
import com.dalvinor.dolly.databinding.ItemReportIssueBinding

class ReportIssueClickListener(
    private val activity: ReportActivity,
    private val position: Int,
    private val holder: BaseBindingAdapter<String, ItemReportIssueBinding>.BindingViewHolder,
    private val adapter: BaseBindingAdapter<String, ItemReportIssueBinding>
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        var notify = false
        if (activity.selectedIndex != position + 1) {
            activity.description = holder.binding.root.text.toString()
            // selectedIndex is 1-based and 0 means none: with four options, position 1 gives 2,
            // while the last row, position 3, gives 10.
            activity.selectedIndex = if (position == activity.issueOptions.size - 1)
                10 else position + 1
            notify = true
        }
        if (notify) adapter.notifyDataSetChanged()

        val binding = activity.binding
        // Re-checked on every tap, even when the selection did not change.
        binding.submit.isEnabled = !(activity.selectedIndex == 0 || binding.des.text.toString().isEmpty())
    }
}
