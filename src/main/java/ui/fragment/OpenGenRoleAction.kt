/*
 * Starts GenRoleActivity from the fragment's context and attaches an empty extras bundle, so the
 * activity receives no arguments.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.GenRoleActivity

class OpenGenRoleAction(
    private val fragment: MomentingFragment
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(fragment.context, GenRoleActivity::class.java)
        intent.putExtras(bundleOf())
        fragment.startActivity(intent)
    }
}
