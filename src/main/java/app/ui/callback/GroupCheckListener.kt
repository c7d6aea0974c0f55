/*
 * Routes a RadioGroup check change to one of four screens, chosen by type. target must be the type
 * its branch casts to, or the cast throws ClassCastException. The branches copy checkedId into a
 * view model or dialog field, and the default branch switches the tabs of a GeneratesFragment.
 */
package app.ui.callback

import android.widget.RadioGroup
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.dolly.ai.R
import dialog.CreateGroupRoleDialog
import ui.fragment.GenerateCacheFragment
import ui.fragment.GeneratesFragment
import app.group.generate2.GroupGenerateCacheFragment

class GroupCheckListener(private val target: Any,
    private val type: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val type = type
        val view = target
        when (type) {
            0 -> {
                val activity = view as GenerateActivity
                // Only R.id.real sets hasMore and every other id clears it; updateModels is called
                // in both cases.
                activity.viewModel.hasMore = checkedId == R.id.real
                activity.updateModels()
                return
            }
            1 -> {
                val activity = view as StartGroupActivity
                if (checkedId == R.id.real) {
                    activity.viewModel.form.category = 2
                } else {
                    activity.viewModel.form.category = 1
                }
                return
            }
            2 -> {
                val dialog = view as CreateGroupRoleDialog
                // Any id other than male or female, including the -1 a cleared RadioGroup reports,
                // gives roleType 0.
                dialog.roleType = when (checkedId) {
                    R.id.male -> 1
                    R.id.female -> 2
                    else -> 0
                }
                return
            }
            else -> {
                val fragment = view as GeneratesFragment
                when (checkedId) {
                    R.id.opub -> {
                        fragment.showPublic()
                        return
                    }
                    R.id.opri -> {
                        fragment.showPrivate()
                        return
                    }
                    R.id.ocache -> {
                        // The cache tab shows GenerateCacheFragment, or GroupGenerateCacheFragment
                        // when fragment.isGroup() is true, each obtained through
                        // findOrCreateFragment.
                        if (!fragment.isGroup()) fragment.showFragment(fragment.findOrCreateFragment(
                            GenerateCacheFragment::class.java)) else fragment.showFragment(
                            fragment.findOrCreateFragment(GroupGenerateCacheFragment::class.java))
                        return
                    }
                    else -> return
                }
            }
        }
    }
}
