/*
 * Starts GenRoleActivity from the generate child fragment with an empty extras bundle, so the new
 * activity gets no arguments.
 */
package ui.fragment

import android.content.Intent
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.GenRoleActivity

internal class GenRoleLauncher(private val fragment: GenerateChildFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.startActivity(
            Intent(fragment.context, GenRoleActivity::class.java).apply {
                putExtras(bundleOf())
            }
        )
    }
}
