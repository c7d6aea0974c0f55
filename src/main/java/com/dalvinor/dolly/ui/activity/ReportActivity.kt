/*
 * Collects a problem report. The user picks one of nine issue chips, writes a description, may add
 * contact details, and then submits through a loading coroutine. The chosen issue is held in
 * selectedIndex, which issueAdapter reads on every bind to mark the chosen chip. Each chip's tap
 * goes through ReportIssueClickListener, which is given the position, holder and adapter. The
 * description watcher updates the character counter and whether submit is enabled, and
 * applyBottomInset resizes a spacer from the keyboard height.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseBindingAdapter
import app.base.launchLoading
import app.ui.callbacks.reportSubmitCoroutine
import app.click.ClickListenerAdapter
import app.ext.bindClick
import com.dalvinor.dolly.databinding.ActivityReportBinding
import com.dalvinor.dolly.databinding.ItemReportIssueBinding
import com.dolly.ai.R
import com.google.android.flexbox.FlexboxLayoutManager
import app.util2.createLazy
import app.ext.fitStatusBar

class ReportActivity : BaseActivity<ActivityReportBinding>() {

    /**
     * Both ids fall back to -1 when the starting intent lacks that extra.
     */
    val reportId by createLazy { intent.getIntExtra("id", -1) }
    val reportTaskId by createLazy { intent.getIntExtra("task_id", -1) }

    /**
     * This is one-based, and 0 means no issue is chosen. Tapping the first option stores 1, and
     * tapping the last of the nine stores 10.
     */
    var selectedIndex = 0
    var description = ""
    /**
     * There are nine labels, and the last is report_10 rather than report_9, which matches the
     * special case for 10 in bindItem.
     */
    val issueOptions by createLazy {
        listOf(
            getString(R.string.report_1),
            getString(R.string.report_2),
            getString(R.string.report_3),
            getString(R.string.report_4),
            getString(R.string.report_5),
            getString(R.string.report_6),
            getString(R.string.report_7),
            getString(R.string.report_8),
            getString(R.string.report_10)
        )
    }

    val issueAdapter = object : BaseBindingAdapter<String, ItemReportIssueBinding>() {
        override fun bindItem(
            holder: BindingViewHolder,
            item: String,
            position: Int
        ) {
            val itemBinding = holder.binding
            itemBinding.root.text = item
            // A chip is selected when selectedIndex equals its position plus one, and the last
            // chip (position 8) is also selected for 10; so 3 marks the third chip, while both 9
            // and 10 mark the last one.
            itemBinding.root.isSelected = selectedIndex == position + 1 || (selectedIndex == 10 && position == issueOptions.size - 1)

            // A new listener is attached on every bind and carries the current position, holder
            // and adapter.
            itemBinding.root.setOnClickListener(ClickListenerAdapter(ReportIssueClickListener(this@ReportActivity, position, holder, this)))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()

        binding.icBack.bindClick {
            goBack()
        }
        binding.list.layoutManager = FlexboxLayoutManager(this)
        binding.list.adapter = issueAdapter
        issueAdapter.submitList2(issueOptions)
        binding.des.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the description length against 500, so 42 typed characters
                // read 42/500.
                binding.numDes.text = "${binding.des.text.toString().length}/500"
                // Submit is enabled only with a chosen issue and a non-empty description, and this
                // check runs again on each description edit.
                binding.submit.isEnabled = selectedIndex != 0 && binding.des.text.toString().isNotEmpty()
            }
        })
        binding.mailbox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The contact counter works the same way against 100.
                binding.numContact.text = "${binding.mailbox.text.toString().length}/100"
            }
        })
        binding.submit.bindClick {
            launchLoading(lifecycleScope) { reportSubmitCoroutine() }
        }
        binding.orderFeedback.bindClick {
            val intent = Intent(this, OrderFeedbackActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
    }


    override fun applyBottomInset(
        v: View, insets: WindowInsetsCompat
    ) {
        super.applyBottomInset(v, insets)
        val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val systemBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        binding.space.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The spacer fills the keyboard height minus the submit button and the navigation bar,
            // floored at 0: a 900px keyboard, a 150px button and a 100px bar give 650px, and with
            // the keyboard hidden the negative result collapses it to 0.
            val spaceHeight = bottom - binding.submit.height - systemBarHeight
            height = if (spaceHeight < 0) 0 else spaceHeight
        }
    }

}
