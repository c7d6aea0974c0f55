/*
 * Builds the first step of a group-creation form by editing a form object held in a
 * GenerateGroupViewModel shared with the host activity. Avatar, category, name and description are
 * written into viewModel.form as the user changes them. When the view model emits a Loaded state,
 * the views are filled from that state's form. Each name or description edit reruns
 * updateConfirmButton, which toggles the confirmDisable view, and the confirm button hands off to
 * viewModel.confirmCreate.
 */
package app.group.generate2

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseFragment
import app.group.generate.GenerateGroupViewModel
import app.group.state.GroupUiState
import app.ext.onClick
import app.group.generate.PickedImage
import app.picker.ImagePicker
import android.net.Uri
import android.view.View
import coil.load
import app.dolly.util.NoOpBlockAction
import com.dalvinor.dolly.databinding.FragmentCreateGroupOneBinding
import com.dolly.ai.R
import app.dolly.util.DollyUtils.loadImage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.abs

class CreateGroupOneFragment : BaseFragment<FragmentCreateGroupOneBinding>() {

    // Without a passed id a new group gets a random negative one
    private val groupId by lazy {
        arguments?.getInt("group_id", -abs(UUID.randomUUID().hashCode())) ?: -abs(UUID.randomUUID().hashCode())
    }

    /**
     * The view model is scoped to the activity, so this factory and its groupId are used only when
     * the activity has no instance yet. Later fragments of the same activity get the existing view
     * model, whatever their own arguments say.
     */
    val viewModel: GenerateGroupViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                GenerateGroupViewModel(
                    groupId = groupId
                )
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Pads the root by the status bar height and returns the insets unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        binding.avatar.onClick {
            ImagePicker.pick(requireActivity(), true) { picked ->
                val path = (picked as PickedImage).path
                // The form keeps the picked path as a Uri and the remove button is shown.
                viewModel.form.avatar = Uri.parse(path)
                loadImage(binding.avatar, path, R.drawable.gen_add_icon, NoOpBlockAction)
                binding.avatarRemove.visibility = View.VISIBLE
            }
        }
        // The dialog is not cancelable, so only Cancel or Ok close it. Ok clears the avatar from
        // the form, hides this button and puts the add placeholder back.
        binding.avatarRemove.onClick {
            AlertDialog.Builder(requireContext())
                .setTitle("Confirm")
                .setMessage("Not use a avatar?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Ok") { _, _ ->
                    viewModel.form.avatar = null
                    binding.avatarRemove.visibility = View.GONE
                    binding.avatar.load(R.drawable.gen_add_icon)
                }
                .setCancelable(false)
                .show()
        }
        binding.confirmButton.onClick {
            viewModel.confirmCreate()
        }
        // The real button sets category 2, and any other checked id, including none, sets 1. The
        // Loaded handler below maps the same two values back onto the buttons.
        binding.typeGroup.setOnCheckedChangeListener { _, check ->
            when (check) {
                R.id.real -> {
                    viewModel.form.category = 2
                }

                else -> {
                    viewModel.form.category = 1
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished handling when a newer event arrives. States
            // other than Loaded are ignored here.
            viewModel.events2.collectLatest { event ->
                if (event is GroupUiState.Loaded) {
                    val form = event.form

                    binding.avatar.let {
                        loadImage(it, form.avatar, R.drawable.gen_add_icon)
                    }
                    binding.name.setText(form.groupName)
                    binding.realButton.isChecked = form.category == 2
                    binding.fantasyButton.isChecked = form.category == 1
                    binding.description.setText(form.describe)
                    updateConfirmButton()
                }
            }
        }

        // The last argument, 10, matches the minimum description length that updateConfirmButton
        // enforces.
        binding.descCount.text = getString(R.string.group_min, 0, 1000, 10)
        binding.name.doAfterTextChanged { value ->
            viewModel.form.groupName = value?.toString().orEmpty()
            updateConfirmButton()
        }
        binding.description.doAfterTextChanged { value ->
            viewModel.form.describe = value?.toString().orEmpty()
            updateConfirmButton()
        }
    }

    /**
     * Input counts as valid when the name has a non-blank character and the description has at
     * least 10 characters, with null text treated as blank or length 0. For example, name "A" with
     * a 9-character description leaves confirmDisable visible, while a 10-character description
     * hides it.
     */
    fun updateConfirmButton() {
        val name = binding.name.text
        val description = binding.description.text
        val enable = !(name.isNullOrBlank() || (description?.length ?: 0) < 10)
        binding.confirmDisable.isGone = enable
    }
}
