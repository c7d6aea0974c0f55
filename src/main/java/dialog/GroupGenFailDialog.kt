/*
 * Dialog whose right button passes the "custom" argument to confirm on the view model shared with
 * the host activity, then dismisses itself.
 */
package dialog

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseDialogFragment
import app.ext.click
import app.group.generate.GenerateGroupViewModel
import com.dalvinor.dolly.databinding.DialogGroupGenFailBinding
import java.util.UUID
import kotlin.math.abs

class GroupGenFailDialog : BaseDialogFragment<DialogGroupGenFailBinding>() {
    /**
     * Activity-scoped, so this factory runs only if the activity has no such view model yet. The
     * fallback id -abs(hash) is never positive.
     */
    private val viewModel: GenerateGroupViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                GenerateGroupViewModel(
                    arguments?.getInt("group_id", -abs(UUID.randomUUID().hashCode()))
                        ?: -abs(UUID.randomUUID().hashCode())
                )
            }
        }
    }

    private val isCustom by lazy {
        arguments?.getBoolean("custom", false) ?: false
    }

    override fun initViews() {
        binding.rightBtn.click {
            viewModel.confirm(isCustom)
            dismiss()
        }
    }
}
