/*
 * Bottom sheet for choosing a year and month from two snapping lists. Each list reports the value
 * under its snap point when scrolling stops. A year change rebuilds the month list and resubmits
 * it. The confirm button passes the chosen year and month to onConfirmListener and then dismisses.
 */
package dialog2

import android.icu.util.Calendar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseDialogFragment
import app.ui.adapter.TimeMonthBinder
import app.ui.adapter.YearAdapter
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.DialogTransactionTimeBinding
import com.dalvinor.dolly.widget.CenteredLinearLayoutManager

class TransactionTimeDialog : BaseDialogFragment<DialogTransactionTimeBinding>() {

    var onConfirmListener: ((year: Int, month: Int) -> Unit)? = null

    var year: Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, so March gives 3 here.
     */
    var month: Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * Built once at construction from the initial year: in 2025 it holds 2024, 2025 and 2026.
     */
    private val years = (2024..(year + 1)).toList()
    /**
     * Refilled from year by refreshMonths. For the current year, currentMonth is
     * zero-based: March (2) gives 0..4.
     */
    private val months = mutableListOf<Int>()

    /**
     * Must run whenever year changes and before months is submitted, since it clears and refills
     * the list in place.
     */
    private fun refreshMonths() {
        months.clear()
        months.addAll(if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
            (0..(currentMonth + 2)).toList()
        } else (0..13).toList())
    }

    /**
     * Lazy, so it is first read at binding time, after initViews has replaced year from the
     * arguments.
     */
    private val yearAdapter by lazy {
        YearAdapter(0).apply {
            selectedYear = year
        }
    }

    private val monthAdapter by lazy {
        TimeMonthBinder(0).apply {
            selectedValue = month
        }
    }


    override fun initViews() {
        binding.cancel.setOnClickListener(ClickListenerAdapter { dismissAllowingStateLoss() })
        // Read before the lazy adapters are first touched, so their selected values start from
        // these.
        year = arguments?.getInt("year") ?: Calendar.getInstance().get(Calendar.YEAR)
        month = arguments?.getInt("month") ?: Calendar.getInstance().get(Calendar.MONTH) + 1

        binding.listYear.layoutManager = CenteredLinearLayoutManager(requireContext())
        binding.listMonth.layoutManager = CenteredLinearLayoutManager(requireContext())

        // Each list gets its own helper so each snaps one item into place.
        PagerSnapHelper().attachToRecyclerView(binding.listYear)
        PagerSnapHelper().attachToRecyclerView(binding.listMonth)

        binding.listYear.adapter = yearAdapter
        binding.listMonth.adapter = monthAdapter

        yearAdapter.submitList2(years)
        refreshMonths()
        // toList hands the adapter a snapshot, because refreshMonths later mutates months itself.
        monthAdapter.submitList2(months.toList())

        binding.confirm.setOnClickListener(ClickListenerAdapter {
            onConfirmListener?.invoke(year, month)
            dismissAllowingStateLoss()
        })

        // post defers the listener until after the first layout pass.
        binding.listYear.post {
            setupScrollListener(binding.listYear, years) {
                year = it
                yearAdapter.selectedYear = year
                yearAdapter.notifyDataSetChanged()
                refreshMonths()
                // month keeps its old value even when the new list no longer contains it.
                monthAdapter.submitList2(months.toList())
            }
        }
        binding.listMonth.post {
            // Passes the live months list, so after a year change positions index the refreshed
            // contents.
            setupScrollListener(binding.listMonth, months) {
                month = it
                monthAdapter.selectedValue = month
                monthAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupScrollListener(
        recyclerView: RecyclerView,
        data: List<Int>,
        onChanged: (Int) -> Unit
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // Only the idle state is handled, so a fling reports once, after it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapped = findSnappedPosition(rv)
                    if (snapped != null) onChanged(data[snapped])
                }
            }
        })
    }

    /**
     * A fresh helper is enough because findSnapView works from the given layout manager. It
     * returns null when there is no LinearLayoutManager or no child is found.
     */
    private fun findSnappedPosition(recyclerView: RecyclerView): Int? {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        return layoutManager?.let {
            PagerSnapHelper().findSnapView(it)?.let { view -> it.getPosition(view) }
        }
    }

    override val isBottomSheet: Boolean
        get() = true
}
