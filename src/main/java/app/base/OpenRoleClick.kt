/*
 * Click handler for a role notification banner. It opens RoleActivity for the given uid with
 * showMoment set, then animates the banner to translationY and removes it through
 * RemoveViewRunnable with mode 1. With a null parent, the banner is only moved.
 */
package app.base

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.dalvinor.dolly.databinding.NotifyInAppBinding
import com.dalvinor.dolly.ui.activity.RoleActivity

class OpenRoleClick(
    val activity: BaseActivity<ViewBinding>,
    val uid: Int,
    val binding: NotifyInAppBinding,
    val translationY: Float,
    val parent: ViewGroup?
) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(activity, RoleActivity::class.java)
        intent.putExtras(bundleOf("uid" to uid, "showMoment" to true))
        activity.startActivity(intent)
        binding.root.animate()
            .translationY(translationY)
            .withEndAction(
                RemoveViewRunnable(parent, binding, 1)
            )
            .start()

    }
}
