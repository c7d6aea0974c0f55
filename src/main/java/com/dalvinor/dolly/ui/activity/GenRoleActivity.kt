/*
 * Runs a five-step role creation flow in which the view model's page decides which step fragment
 * is shown and how the step indicator is drawn. initViews restores the starting page from saved
 * state or the intent and wires the back, delete and keyboard handlers. It then collects
 * pageState, and each emission goes to showFragment, which hides every other fragment and shows
 * one per step. Fragments are tagged by class name, so findOrCreateFragment reuses the same
 * instance when a step is revisited. The current page is written in onSaveInstanceState and read
 * back on recreation, and any RoleSavedEvent finishes the activity.
 */
package com.dalvinor.dolly.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseActivity
import com.dalvinor.dolly.databinding.ActivityRoleCreateBinding
import com.dolly.ai.R
import app.ext.setDebouncedClick
import ui.fragment.BaseStepFragment
import ui.fragment.Step1Fragment
import ui.fragment.Step2Fragment
import ui.fragment.Step3Fragment
import ui.fragment.Step4Fragment
import ui.fragment.Step5Fragment
import app.keyboard.ImeController
import app.keyboard.KeyboardCallbacks
import kotlin.math.max
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.RoleSavedEvent
import app.sharing.AppRepository
import app.dolly.util.KeyboardUtil
import app.viewmodel.GenRoleViewModel
import dialog2.showCommonDialog

class GenRoleActivity : BaseActivity<ActivityRoleCreateBinding>() {
    /**
     * Built through a factory that receives this activity, so the view model can reach
     * activity-scoped objects.
     */
    val viewModel: GenRoleViewModel by viewModels {
        viewModelFactory {
            initializer(GenRoleViewModelFactory(this@GenRoleActivity))
        }
    }
    /**
     * Created on first access, which happens when initViews assigns its callbacks.
     */
    val imeController by lazy { ImeController(this) }

    override fun initViews(savedInstanceState: Bundle?) {
        // Lets content draw behind the status bar and makes the bar transparent, since 0 is a
        // colour with zero alpha.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0

        with(viewModel) {
            // The saved "currentStep" wins over the intent's "step", which wins over DEFAULT_STEP;
            // for example, a recreation after reaching step 3 resumes at 3 even if the intent
            // asked for 0.
            setPage(
                savedInstanceState?.getInt("currentStep", intent.getIntExtra("step", DEFAULT_STEP))
                    ?: intent.getIntExtra("step", DEFAULT_STEP)
                )
            binding.back.setDebouncedClick {
                onBackPressedDispatcher.onBackPressed()
            }
            fetchSmartPrice()
            // With "smart" set, back closes at once; otherwise a confirmation dialog is shown
            // first.
            pending = intent.getBooleanExtra("smart", false)
            onBackPressedDispatcher.addCallback(this@GenRoleActivity) {
                if (pending) {
                    finish()
                } else {
                    showCommonDialog(
                        GenRoleExitDialogConfig(
                            this@GenRoleActivity,
                            getString(R.string.generate_back2, max(1, 5 - page))
                        )
                    )
                }
            }
            lifecycleScope.launch {
                // collectLatest is bound to lifecycleScope, so this listener lasts until the
                // activity is destroyed.
                AppRepository.observe<RoleSavedEvent>().collectLatest {
                    finish()
                }
            }
            binding.delete.setDebouncedClick {
                showCommonDialog(DeleteRoleDialogConfig(this@GenRoleActivity))
            }
            lifecycleScope.launch {
                // Each emission hides the keyboard, swaps the visible fragment and redraws the
                // indicator; a page outside 0..4 shows no new fragment but still updates the
                // indicator.
                pageState.collectLatest { newPage ->
                    KeyboardUtil.hideKeyboard(this@GenRoleActivity)
                    val backwards = page < previousPage
                    when (newPage) {
                        0 -> showFragment(findOrCreateFragment(Step1Fragment::class.java), backwards)
                        1 -> showFragment(findOrCreateFragment(Step2Fragment::class.java), backwards)
                        2 -> showFragment(findOrCreateFragment(Step3Fragment::class.java), backwards)
                        3 -> showFragment(findOrCreateFragment(Step4Fragment::class.java), backwards)
                        4 -> showFragment(findOrCreateFragment(Step5Fragment::class.java), backwards)
                    }
                    // Every step up to newPage is selected and shows its triangle, the current
                    // step's text is white, earlier steps get fixed colours and later ones are
                    // transparent; for newPage 2, steps 1–3 are selected, step 3 is white and
                    // steps 4–5 are hidden. Step 1's text is never transparent.
                    binding.step1.isSelected = newPage >= 0
                    binding.triangle1.isVisible = newPage >= 0
                    binding.step1.setTextColor(if (newPage == 0) Color.WHITE else Color.parseColor("#FF5D63B7"))

                    binding.step2.isSelected = newPage >= 1
                    binding.triangle2.isVisible = newPage >= 1
                    binding.step2.setTextColor(if (newPage == 1) Color.WHITE else if (newPage > 1) Color.parseColor("#FF5156AF") else Color.TRANSPARENT)

                    binding.step3.isSelected = newPage >= 2
                    binding.triangle3.isVisible = newPage >= 2
                    binding.step3.setTextColor(if (newPage == 2) Color.WHITE else if (newPage > 2) Color.parseColor("#FF444AA6") else Color.TRANSPARENT)

                    binding.step4.isSelected = newPage >= 3
                    binding.triangle4.isVisible = newPage >= 3
                    binding.step4.setTextColor(if (newPage == 3) Color.WHITE else if (newPage > 3) Color.parseColor("#FF323783") else Color.TRANSPARENT)

                    binding.step5.isSelected = newPage >= 4
                    binding.triangle5.isVisible = newPage >= 4
                    binding.step5.setTextColor(if (newPage == 4) Color.WHITE else Color.TRANSPARENT)
                }
            }

        }

        // Each keyboard event is handed to a helper that receives this activity and the callbacks
        // object.
        imeController.callbacks = KeyboardCallbacks().apply {
            onHeightShown = GenRoleFragmentsIntNotifier(this@GenRoleActivity, this)
            onDismiss = GenRoleFragmentsRefresher(this@GenRoleActivity, this)
            onHeightHidden = GenRoleFragmentsVisitor(this@GenRoleActivity, this)
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in initViews under the same key.
        outState.putInt("currentStep", viewModel.page)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // From API 30, losing window focus calls onStepStart on every step fragment; runCatching
        // keeps one failure from stopping the rest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasFocus) {
            supportFragmentManager.fragments.forEach {
                it.runCatching {
                    if (it is BaseStepFragment<*>) {
                        it.onStepStart()
                    }
                }
            }
        }
    }

    fun findOrCreateFragment(cls: Class<out Fragment>): Fragment {
        // The tag matches the one used in showFragment. Arguments are set only when a new instance
        // is made, and newInstance needs a public no-argument constructor.
        return supportFragmentManager.findFragmentByTag(cls.name) ?: cls.newInstance().apply {
            arguments = bundleOf(
                "cacheId" to viewModel.roleId,
                "edit" to viewModel.isEditing,
                "scenarioStep" to intent.getIntExtra("scenarioStep", -1)
            )
        }
    }

    fun showFragment(next: Fragment, backwards: Boolean) {
        supportFragmentManager.beginTransaction().also { transaction ->
            if (backwards) {
                transaction.setCustomAnimations(
                    0,
                    R.anim.base_framgnet_bottom_exit
                )
            } else {
                transaction.setCustomAnimations(
                    R.anim.base_framgnet_bottom_enter,
                    R.anim.base_framgnet_top_exit
                )
            }
            supportFragmentManager.fragments.forEach {
                // Other visible fragments are capped at STARTED, so only the shown step reaches
                // RESUMED.
                if (it != next && it.isVisible) {
                    transaction.hide(it)
                        .setMaxLifecycle(it, Lifecycle.State.STARTED)
                }
            }
            if (next.isAdded) {
                transaction.show(next)
                    .setMaxLifecycle(next, Lifecycle.State.RESUMED)
            } else {
                // The class-name tag is what findOrCreateFragment looks up later.
                transaction.add(R.id.fragments, next, next::class.java.name)
            }
            // This commits even after state has been saved, but the change is lost if that state
            // is restored.
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_STEP = 0
    }
}
