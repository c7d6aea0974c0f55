/*
 * Base for step fragments that share one GenRoleViewModel. initViews starts collecting the role
 * flow, installs a back-press guard while editing, and then hands control to the subclass through
 * setupStep.
 */
package ui.fragment

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.viewmodel.GenRoleViewModel
import com.dalvinor.dolly.database.GenerateRole
import dialog2.showCommonDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseStepFragment<VB : ViewBinding> : BaseFragment<VB>() {
    /**
     * Scoped to the activity, so every step fragment in the same activity gets one shared
     * instance, and the factory runs only when none exists yet.
     */
    val viewModel: GenRoleViewModel by activityViewModels {
        viewModelFactory {
            initializer(GenerateViewModelInitializer(this@BaseStepFragment))
        }
    }

    final override fun initViews(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // A null emission falls back to the view model's current role, so onRoleSelected never
            // receives null.
            viewModel.roleFlow.collectLatest { role ->
                onRoleSelected(role ?: viewModel.role)
            }
        }
        // The back callback is registered only in editing mode; otherwise back presses keep their
        // default handling.
        if (viewModel.isEditing) {
            requireActivity().onBackPressedDispatcher.addCallback(requireActivity()){
                // A complete step with nothing pending shows the give-up dialog instead of
                // leaving; any other state finishes the activity at once.
                if (isStepComplete() && !viewModel.pending) {
                    requireActivity().showCommonDialog(GiveUpDialogSetup(this@BaseStepFragment))
                } else {
                    activity?.finish()
                }
            }
        }
        // Runs after the collector and callback are in place, so subclass setup can rely on them.
        setupStep()
    }




    open fun onStepChanged(int: Int) {}

    abstract fun onRoleSelected(role: GenerateRole)

    abstract fun setupStep()

    abstract fun loadStepData()

    abstract fun isStepComplete(): Boolean

    open fun onStepStart() {}
}
