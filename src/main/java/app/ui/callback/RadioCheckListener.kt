/*
 * Applies a RadioGroup check change to a generate screen or to a group-creation step, chosen by
 * type. target is cast to the type its branch expects, and a mismatch throws.
 */
package app.ui.callback

import android.widget.RadioGroup
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.CreateGroupSecondFragment

class RadioCheckListener(private val target: Any,
    private val type: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val type = type
        val view = target
        when (type) {
            0 -> {
                val activity = view as GenerateActivity
                // This branch ignores checkedId and only asks the activity to refresh its details.
                activity.updateDetails()
                return
            }
            1 -> {
                val fragment = view as CreateGroupOneFragment
                if (checkedId == R.id.real) {
                    fragment.viewModel.form.category = 2
                } else {
                    fragment.viewModel.form.category = 1
                }
                return
            }
            else -> {
                val fragment = view as CreateGroupSecondFragment
                // Only R.id.ns_open gives nsfw 1; any other id, including a cleared group, gives
                // 0.
                fragment.viewModel.form.nsfw = if (checkedId == R.id.ns_open) 1 else 0
                return
            }
        }
    }
}
