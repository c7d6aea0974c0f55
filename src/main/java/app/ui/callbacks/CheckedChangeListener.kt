/*
 * Routes a RadioGroup selection change to one of four screens, chosen by caseId, which also fixes
 * what type target must be. Each branch casts target to that type, so a mismatched pair throws
 * ClassCastException on the first change. The branches write straight into the activity's pager or
 * into view-model fields and keep no state of their own.
 */
package app.ui.callbacks

import android.widget.RadioGroup
import app.group.generate2.CreateGroupSecondFragment
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.dolly.ai.R

class CheckedChangeListener(
    val target: Any,
    val caseId: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (caseId) {
            0 -> { // MainActivity tab switch
                val activity = target as MainActivity
                // Pages 0 to 3 follow the order main, square, message, mine. Passing false to
                // setCurrentItem jumps without the scroll animation, and an unmatched id leaves
                // the page unchanged.
                if (checkedId == R.id.main) {
                    activity.binding.viewPager.setCurrentItem(0, false)
                } else if (checkedId == R.id.square) {
                    activity.binding.viewPager.setCurrentItem(1, false)
                } else if (checkedId == R.id.message) {
                    activity.binding.viewPager.setCurrentItem(2, false)
                } else if (checkedId == R.id.mine) {
                    activity.binding.viewPager.setCurrentItem(3, false)
                }
            }
            1 -> { // GenerateActivity attempts
                val activity = target as GenerateActivity
                // Any id other than num1 to num3 yields 4 retries.
                activity.viewModel.maxRetries =
                    when (checkedId) {
                        R.id.num1 -> 1
                        R.id.num2 -> 2
                        R.id.num3 -> 3
                        else -> 4
                    }
                val data = activity.generateData
                // The price shown is the unit price times the retries, e.g. price 5 with num3
                // gives 15. It is skipped while generateData is null.
                if (data != null) {
                    activity.binding.price.text = activity.getString(
                        R.string.gems_with_count,
                        data.price * activity.viewModel.maxRetries
                    )
                }
            }
            2 -> { // StartGroupActivity open or closed
                val activity = target as StartGroupActivity
                activity.getViewModel().groupInfo.openMode = if (checkedId == R.id.ns_open) 1 else 0
            }
            else -> { // CreateGroupSecondFragment public or not
                // Every caseId other than 0, 1 and 2 lands here.
                val fragment = target as CreateGroupSecondFragment
                fragment.getViewModel().groupInfo.isPublic = checkedId == R.id.publicx
            }
        }
    }
}
