/*
 * Handles clicks for several screens and dialogs through one listener, picking the action by the
 * type code given at construction. The target is typed as View.OnCreateContextMenuListener, which
 * activities, fragments and dialogs share. Each branch casts it to the single class its code
 * expects, so a wrong pairing throws on click. Codes outside 0 to 8 cancel a WebDialog.
 */
package app.ui.callbacks

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.ui.activity.GeneratePreviewActivity
import com.dalvinor.dolly.ui.activity.GeneratesLauncher
import com.facebook.internal.WebDialog
import dialog.RelationDialog
import dialog2.GenderFilterDialog
import dialog2.SceneDialog
import dialog2.SceneUnlockDialog
import kotlinx.coroutines.launch
import ui.fragment.CloseFragmentCoroutine
import ui.fragment.FinishActivityCoroutine
import ui.fragment.NextActionCoroutine
import ui.fragment.Step1Fragment
import ui.fragment.Step3Presenter
import ui.fragment.Step4Fragment
import ui.fragment.Step5Fragment

internal class ClickListener2(private val target: View.OnCreateContextMenuListener, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as GeneratePreviewActivity).run {
                    // The !! throws if isSmart holds no value yet; true calls openGenRole, false
                    // passes GeneratesLauncher to launchLoading with the activity's lifecycle
                    // scope.
                    if (isSmart.value!!) {
                        openGenRole(4, -1)
                    } else {
                        launchLoading(lifecycleScope, GeneratesLauncher(this))
                    }
                }
            }

            1 -> {
                (target as RelationDialog).run {
                    // The right roles animate only while visible; the left roles animate on every
                    // click.
                    binding.rightRoles.run { if (isVisible) animateRightRoles() }
                    animateLeftRoles()
                }
            }

            2 -> {
                (target as GenderFilterDialog).run {
                    setGender(1)
                }
            }

            3 -> {
                (target as SceneUnlockDialog).run {
                    // Re-selecting the scene already chosen does nothing; when both ids are null
                    // the check also skips the update.
                    if (selectedScenario?.id != binding.scene3.scenario?.id) {
                        updateScenario(binding.scene3.scenario, binding.scene3)
                    }
                }
            }

            4 -> {
                (target as SceneDialog).run {
                    if (selectedScenario?.id != binding.scene2.scenario?.id) {
                        selectScenario(binding.scene2.scenario, binding.scene2)
                    }
                }
            }

            5 -> {
                (target as Step1Fragment).run {
                    // saveStep runs first, before either path is taken. Outside edit mode the page
                    // goes up by one, e.g. from 2 to 3.
                    saveStep()
                    if (viewModel.isEditing) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            CloseFragmentCoroutine(target).run()
                        }
                    } else {
                        viewModel.setPage(viewModel.page + 1)
                    }
                }
            }

            6 -> {
                (target as Step3Presenter).run {
                    loadStepData()
                    if (viewModel.isEditing) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            FinishActivityCoroutine(target).run()
                        }
                    } else {
                        viewModel.setPage(viewModel.page + 1)
                    }
                }
            }

            7 -> {
                (target as Step4Fragment).run {
                    // Caps the list at four scenarios: with 3 children a click adds a fourth, and
                    // with 4 it does nothing.
                    if (viewBinding.scenarioLayout.childCount < 4) {
                        addScenario(null)
                    }
                }
            }

            8 -> {
                (target as Step5Fragment).run {
                    // Unlike codes 5 and 6, this uses the fragment's own lifecycle scope, which
                    // outlives its view.
                    lifecycleScope.launch {
                        NextActionCoroutine(target).invoke()
                    }
                }
            }

            else -> {
                (target as WebDialog).run {
                    cancel()
                }
            }
        }
    }
}
