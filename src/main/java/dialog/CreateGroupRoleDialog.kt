/*
 * Bottom-sheet form for creating or editing a group role: name, gender, avatar, description and
 * example chat text. When a "role" argument is present, its values fill the fields and its id is
 * reused. Each text or avatar change re-runs updateConfirmEnabled. Confirming builds a
 * GroupRolesDetail, hands it to the activity-scoped GenerateGroupViewModel and dismisses the
 * dialog.
 */
package dialog

import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction
import app.group.generate.GenerateGroupViewModel
import app.group.generate.PickedImage
import app.picker.ImagePicker
import app.ext.click
import app.util2.createLazy
import com.dalvinor.dolly.databinding.DialogCreateGroupRoleBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import dialog2.BaseBottomDialogFragment
import java.util.UUID
import kotlin.math.abs

class CreateGroupRoleDialog : BaseBottomDialogFragment<DialogCreateGroupRoleBinding>() {
    private var avatarUri: Uri? = null
    /**
     * This view model is scoped to the activity, so the factory runs only if the activity has none
     * yet. The group id falls back to a random zero-or-negative value when "group_id" or the
     * arguments are missing.
     */
    private val viewModel by activityViewModels<GenerateGroupViewModel> {
        viewModelFactory {
            initializer {
                GenerateGroupViewModel(
                    groupId = arguments?.getInt(
                        "group_id",
                        -abs(UUID.randomUUID().hashCode())
                    ) ?: -abs(UUID.randomUUID().hashCode())
                )
            }
        }
    }
    private val roleArg by createLazy { arguments?.getParcelable<GroupRolesDetail>("role") }

    /**
     * Gender code saved with the role: 1 for male, 2 for female and 0 for any other button. It
     * starts at 1.
     */
    var roleType = 1
    private val styleTemplate = """
        <START>
        {{user}}:
        {{char}}:
    """.trimIndent()

    override fun initView() {

        dialog?.window?.let { window ->
            window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
            // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing, so the keyboard height is
            // applied here as bottom padding instead.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
                // Keeps the content above the soft keyboard
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                binding.root.setPadding(0, 0, 0, imeBottom)
                insets
            }
        }

        binding.nameContent.doAfterTextChanged {
            updateConfirmEnabled()
        }

        binding.descCount.text = getString(R.string.group_min, 0, 5000, 100)
        // The counter shows the current description length, using the same format arguments as the
        // initial zero count.
        binding.descContent.doAfterTextChanged { text ->

            val count = binding.descContent.text?.length ?: 0
            binding.descCount.text =
                getString(R.string.group_min, count, 5000, 100)

            updateConfirmEnabled()
        }

        binding.styleContent.doAfterTextChanged {
            updateConfirmEnabled()
        }

        binding.backButton.click {
            dismiss()
        }
        binding.top.click {
            dismiss()
        }
        binding.confirmButton.click {
            // Editing keeps the passed role's id, while a new role gets a random Int id. A missing
            // avatar is saved as an empty string.
            val roleId = roleArg?.id ?: UUID.randomUUID().hashCode()

            var groupRolesDetail = GroupRolesDetail(
                avatar = avatarUri?.toString() ?: "",
                chatExample = binding.styleContent.text.toString(),
                description = binding.descContent.text.toString(),
                gender = roleType,
                id = roleId,
                name = binding.nameContent.text.toString()
            )
            viewModel.saveRole(groupRolesDetail)
            dismiss()
        }

        binding.avatarRemove.click {
            binding.avatarRemove.isVisible = false
            avatarUri = null
            DollyUtils.loadImage(binding.avatar, avatarUri, R.drawable.gen_add_icon,
                NoOpBlockAction)
            updateConfirmEnabled()
        }

        binding.avatar.click {
            // The picked result is cast to PickedImage, and its path becomes the avatar Uri that
            // updateConfirmEnabled requires.
            ImagePicker.pick(requireActivity(), true) { pickedImage ->
                pickedImage as PickedImage
                avatarUri = pickedImage.path.toUri()
                binding.avatarRemove.isVisible = true
                DollyUtils.loadImage(binding.avatar, avatarUri, R.drawable.gen_add_icon,
                    NoOpBlockAction)
                updateConfirmEnabled()
            }
        }

        binding.genderGroup.setOnCheckedChangeListener { radioGroup, i ->
            roleType = when (i) {
                R.id.male -> 1
                R.id.female -> 2
                else -> 0
            }
        }

        binding.addButton.click {
            var editable = binding.styleContent.text
            if (editable == null) {
                editable = SpannableStringBuilder()
            }

            // The template is 27 characters, or 29 with its leading blank line. With 880
            // characters already present, only 20 remain, so nothing is appended.
            val maxLength = 900
            val currentLength = editable.length
            val remakeLength = maxLength - currentLength
            val appendLength = ("\n\n${styleTemplate}").length
            if (remakeLength < appendLength) {
                return@click
            }
            binding.styleContent.requestFocus()
            // An empty field gets the template with no leading line breaks. Otherwise two newlines
            // separate it from the existing text.
            if (editable.isEmpty()) {
                editable.insert(editable.length, styleTemplate)
            } else {
                editable.insert(editable.length, "\n\n${styleTemplate}")
            }

            // The cursor goes to the first line break at or after offset 6 of the appended
            // template, which is the end of its "<START>".
            val i = editable.indexOf("\n", editable.length - styleTemplate.length + 6)
            if (i < 0) {
                return@click
            }
            // Any exception from moving the cursor is caught and ignored.
            runCatching {
                binding.styleContent.setSelection(i)
            }
        }

        // Filling the fields runs after the listeners are attached, so setText also refreshes the
        // description counter.
        roleArg?.let { role ->
            if (role.avatar.isNotEmpty()) {
                avatarUri = role.avatar.toUri()
                DollyUtils.loadImage(binding.avatar, avatarUri, R.drawable.gen_add_icon,
                    NoOpBlockAction)
                binding.avatarRemove.isVisible = true
            }

            binding.nameContent.setText(role.name)

            // Gender codes 0, 1 and 2 each check their own button. Any other value leaves the
            // buttons as the layout set them.
            when (role.gender) {
                0 -> binding.otherButton.isChecked = true
            }

            when (role.gender) {
                1 -> binding.maleButton.isChecked = true
            }

            when (role.gender) {
                2 -> binding.femaleButton.isChecked = true
            }

            binding.descContent.setText(role.description)
            binding.styleContent.setText(role.chatExample)
            updateConfirmEnabled()
        }
    }

    /**
     * Hides confirmDisable only when an avatar is set, the name is not blank and the description
     * has at least 100 characters. For example, a 99-character description keeps it shown.
     */
    fun updateConfirmEnabled() {
        binding.confirmDisable.isGone = avatarUri != null && !binding.nameContent.text.isNullOrBlank() && (binding.descContent.text?.length ?: 0) >= 100
    }
}
