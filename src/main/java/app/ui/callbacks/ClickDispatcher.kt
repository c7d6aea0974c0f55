/*
 * Routes clicks from many screens and widgets through one listener class, where the kind fixed at
 * construction picks both the type target must have and the action to run. Kinds 0 to 7 each cast
 * target to one concrete type and call into it. Any other kind treats target as a
 * FacebookButtonBase and wraps the work in CrashGuard checks, so failures go to CrashGuard instead
 * of being thrown.
 */
package app.ui.callbacks

import android.view.View
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.dalvinor.dolly.widget.ScenarioOpenersLayout
import com.dolly.ai.R
import com.facebook.FacebookButtonBase
import com.google.android.material.datepicker.MaterialDatePicker
import crashguard.CrashGuard
import dialog2.GenderFilterDialog
import dialog2.SceneDialog
import dialog2.SceneUnlockDialog
import androidx.lifecycle.lifecycleScope
import events.EventLogger
import kotlinx.coroutines.launch
import ui.fragment.Step4Fragment

// Shared click listener; kind selects which action runs on target.
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * The cast in each branch is unchecked until the click happens, so a target whose type does
     * not match its kind throws ClassCastException on the first tap.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as ChatDownloadActivity).onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                MaterialDatePicker.b(target as MaterialDatePicker<*>, view)
            }
            2 -> {
                with(target as StartGroupActivity) { showToast(getString(R.string.private_group)) }
            }
            3 -> {
                (target as GenderFilterDialog).setGender(0)
            }
            4 -> {
                with(target as SceneUnlockDialog) {
                    // Ids are compared through safe calls, so tapping the already selected
                    // scenario does nothing, and a null selection next to a null scene1 scenario
                    // also counts as equal.
                    if (selectedScenario?.id != binding.scene1.scenario?.id) {
                        val scenario = binding.scene1.scenario
                        val sceneLayout = binding.scene1
                        updateScenario(scenario, sceneLayout)
                    }
                }
            }
            5 -> {
                with(target as SceneDialog) {
                    // This is the same id check as kind 4, but it reads scene4 and calls
                    // selectScenario instead of updateScenario.
                    if (selectedScenario?.id != binding.scene4.scenario?.id) {
                        val scenario = binding.scene4.scenario
                        val sceneLayout = binding.scene4
                        selectScenario(scenario, sceneLayout)
                    }
                }
            }
            6 -> {
                with (target as Step4Fragment) {
                    viewModel.loadStepData()
                    // A new task moves to the next page at once. In edit mode, the page moves only
                    // when createOrEditTask returns true; false or null keeps the page. Running in
                    // the view lifecycle scope cancels the save if the view is destroyed.
                    if (!viewModel.isEditing) viewModel.setPage(viewModel.page + 1) else {
                        viewLifecycleOwner.lifecycleScope.launch {
                            if (createOrEditTask() == true) {
                                viewModel.setPage(viewModel.page + 1)
                            }
                        }
                    }
                }
            }
            7 -> {
                with (target as ScenarioOpenersLayout) {
                    // Only VISIBLE counts as open, so INVISIBLE and GONE both lead to expand.
                    if (binding.contentLayout.visibility == View.VISIBLE) collapse() else expand()
                }
            }
            else -> {
                // Logs the tap event when automatic event logging is on, then forwards the click.
                with(target as FacebookButtonBase) {
                    // The class-level check skips the whole handler, including forwarding.
                    // Failures in the outer block are reported against the class.
                    if (!CrashGuard.isCrashing(FacebookButtonBase::class.java)) {
                        try {
                            val buttonContext = context
                            if (!CrashGuard.isCrashing(this)) {
                                // This inner try catches logging failures and reports them against
                                // this instance, so forwarding below still runs.
                                try {
                                    val logger = EventLogger(buttonContext, null)
                                    val eventName = b
                                    if (com.facebook.q_2.c()) {
                                        logger.logEvent(null, eventName)
                                    }
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(this, e)
                                }
                            }
                            // Forwarding prefers d and falls back to c only when d is null, so at
                            // most one of them receives the click.
                            val listener = d
                            if (listener != null) {
                                listener.onClick(view)
                            } else {
                                c?.onClick(view)
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(FacebookButtonBase::class.java, e)
                        }
                    }
                }
            }
        }
    }
}
