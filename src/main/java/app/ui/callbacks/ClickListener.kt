/*
 * Handles clicks for several screens and dialogs through one listener, choosing the action by an
 * integer kind. onClick casts target to the type that kind expects, so a mismatched pair throws
 * ClassCastException, and it never reads the clicked view.
 */
package app.ui.callbacks

import android.view.View
import androidx.core.view.isVisible
import app.error.ErrorReporter
import com.dalvinor.dolly.databinding.DialogRelationBinding
import com.dalvinor.dolly.ui.activity.FindActivity.FindBackPressCallback
import com.facebook.login.widget.a_2
import dialog.RelationDialog
import dialog2.GenderFilterDialog
import dialog2.SceneDialog
import dialog2.SceneUnlockDialog
import handler.ViewClickHandler
import ui.fragment.Step3Presenter
import ui.fragment.Step5Fragment

class ClickListener(private val kind: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val backCallback = target as FindBackPressCallback
                // Back handling is forwarded only while the callback is enabled.
                if (backCallback.isEnabled) backCallback.handleOnBackPressed()
            }

            1 -> {
                val dialog = target as RelationDialog
                with(dialog) {
                    val binding = this.binding as DialogRelationBinding
                    // The left roles animate only when visible; the right roles animate on every
                    // click.
                    if (binding.leftRoles.isVisible) dialog.animateLeftRoles()

                    dialog.animateRightRoles()
                }
            }

            2 -> (target as GenderFilterDialog).setGender(2)
            3 -> (target as SceneUnlockDialog).run {
                val default = selectedScenario
                // The update is skipped when the ids match, including when both scenarios are
                // null.
                if (default?.id != binding.scene4.scenario?.id) updateScenario(
                    binding.scene4.scenario,
                    binding.scene4
                )
            }
            4 -> (target as SceneDialog).run {
                val default = selectedScenario
                if (default?.id != getViewModel().scene3.scenario?.id) selectScenario(
                    getViewModel().scene3.scenario,
                    getViewModel().scene3
                )
            }

            5 -> (target as Step3Presenter).run { getViewModel().let {
                // Steps back one page, e.g. page 2 becomes setPage(1); no lower bound is checked
                // here.
                it.setPage(it.page - 1)
            } }

            6 -> (target as Step5Fragment).run { getViewModel().let {
                it.setPage(it.page - 1)
            } }

            // Kind 7 forwards the click to handleClick.
            7 -> (target as ViewClickHandler).handleClick()
            else -> {
                // Every kind above 7 lands here.
                val popup = target as a_2
                // Skipped while the class is flagged as crashing; failures are reported instead of thrown
                if (!ErrorReporter.isCrashing(a_2::class.java)) {
                    try {
                        popup.a()
                    } catch (e: Throwable) {
                        ErrorReporter.handle(a_2::class.java, e)
                    }
                }
            }
        }
    }
}
