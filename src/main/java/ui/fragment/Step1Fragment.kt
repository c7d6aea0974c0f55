/*
 * Holds the first role-creation step: avatar, nickname, gender, nsfw and public/private. Tapping
 * the avatar runs a chain of picker, crop and result, and the crop result writes the avatar path
 * into viewModel.role. Name edits and role loading both go through updateNextEnabled, which gates
 * the Next button. On Next, loadStepData copies the views into viewModel.role. Then the page
 * advances, or, in edit mode, the role is saved and the activity finishes. isStepComplete compares
 * the views against viewModel.role to detect changes.
 */
package ui.fragment

import android.Manifest
import android.app.Activity
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.chat.CustomerManager
import app.dolly.util.DollyUtils
import app.dolly.util.DollyUtils.loadImage
import app.dolly.util.KeyboardUtil
import app.dolly.util.NoOpBlockAction
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.databinding.FragmentStep1Binding
import com.dolly.ai.R
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import kotlin.math.max

class Step1Fragment : BaseStepFragment<FragmentStep1Binding>() {

    /**
     * Set only after a successful crop and never reset here, so a new avatar always counts as a
     * change in isStepComplete.
     */
    private var isAvatarChanged = false

    /**
     * The three launchers are registered as properties during construction, which
     * registerForActivityResult requires.
     */
    private val cropRun =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Missing data or crop output is ignored. If the URI has no path, the avatar
                // becomes empty and updateNextEnabled turns Next off.
                val uri = result.data?.let { UCrop.getOutput(it) } ?: return@registerForActivityResult
                isAvatarChanged = true
                viewModel.role.avatar = uri.path ?: ""
                binding.avatar.loadImage(uri, R.drawable.holder_avatar, NoOpBlockAction)
                updateNextEnabled()
            }
        }

    /**
     * Used only below Android Q. The picker opens only if read access is granted; a denial does
     * nothing.
     */
    private val permissionLogic =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) imagePicker.launch("image/*")
        }

    /**
     * A cancelled pick gives a null URI, which cropAvatar ignores.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        cropAvatar(uri)
    }

    override fun setupStep() {
        // Next keeps this step's input; in edit mode it saves and finishes, otherwise it opens the
        // next page.
        binding.button.setOnNextClickListener {
            loadStepData()
            if (viewModel.isEditing) {
                viewLifecycleOwner.lifecycleScope.launch { closeFragment() }
            } else {
                viewModel.setPage(viewModel.page + 1)
            }
        }
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the raw length including spaces, while updateNextEnabled
                // counts the trimmed length. For example, " a " shows 3/30 but keeps Next
                // disabled.
                val currentLength = (s?.length ?: 0)
                binding.nameCount.text = "$currentLength/30"
                updateNextEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.scrollRoot.setOnClickListener(ClickListenerAdapter { KeyboardUtil.hideKeyboard(requireActivity()) })

        if (viewModel.isEditing) {
            binding.button.nextText = getString(R.string.preview)
        }

        // The nsfw row is hidden when the system flag is set, and loadStepData then forces nsfw to
        // false.
        binding.nsf.visibility = if (!CustomerManager.isSystemParamFlagSet()) View.VISIBLE else View.GONE
        binding.avatar.setOnClickListener(ClickListenerAdapter {
            KeyboardUtil.hideKeyboard(requireActivity())
            // Resets the bottom margin that onStepChanged set for the keyboard, since the keyboard
            // was just hidden.
            onStepStart()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imagePicker.launch("image/*")
            } else {
                permissionLogic.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        })
    }

    override fun onRoleSelected(role: GenerateRole) {
        binding.avatar.loadImage(role.avatar, R.drawable.holder_avatar, NoOpBlockAction)
        binding.name.setText(role.nickName)
        // Both buttons of each pair are set explicitly, so neither keeps its old state.
        binding.nsOpen.isChecked = role.nsfw; binding.nsClose.isChecked = !role.nsfw
        binding.publicx.isChecked = role.isPublic; binding.privacy.isChecked = !role.isPublic
        // Any gender other than 1 or 2 shows as "other", which isStepComplete and loadStepData
        // read as 0. A role with gender 5 therefore counts as changed at once.
        when (role.gender) {
            1 -> binding.male.isChecked = true
            2 -> binding.female.isChecked = true
            else -> binding.other.isChecked = true
        }
        updateNextEnabled()
    }

    override fun isStepComplete(): Boolean {
        // Uses the same gender mapping as loadStepData (male 1, female 2, otherwise 0), so an
        // untouched form compares equal.
        return isAvatarChanged || viewModel.role.nickName != binding.name.text.toString() ||
                viewModel.role.isPublic != binding.publicx.isChecked ||
                viewModel.role.nsfw != binding.nsOpen.isChecked ||
                viewModel.role.gender != (if (binding.male.isChecked) 1 else if (binding.female.isChecked) 2 else 0)

    }

    override fun onStepStart() {
        binding.nested.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = 0 }
    }

    override fun onStepChanged(keyboardHeight: Int) {
        binding.nested.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Converts 74dp to pixels with system density and rounds it. At density 3 that gives
            // 222, so a keyboard of 800 sets the margin to 578, and one of 200 clamps to 0.
            bottomMargin = max(0, keyboardHeight - (74 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        }
    }

    override fun loadStepData() {
        viewModel.role.apply {
            nickName = binding.name.text.toString()
            // The checks run female, male, other, so the last checked one wins. If none is
            // checked, the role keeps its previous gender.
            if (binding.female.isChecked) gender = 2
            if (binding.male.isChecked) gender = 1
            if (binding.other.isChecked) gender = 0
            // True only if "open" is picked and the system flag is not set.
            nsfw = if (binding.nsOpen.isChecked && !CustomerManager.isSystemParamFlagSet()) true else false
            isPublic = binding.publicx.isChecked
        }
    }

    private fun updateNextEnabled() {
        // Next needs at least two non-blank characters after trimming and an avatar path. For
        // example, "A" with an avatar stays disabled.
        binding.button.nextEnable =
            (binding.name.text?.trim()?.length ?: 0) >= 2 && viewModel.role.avatar.isNotEmpty()
    }

    private fun cropAvatar(uri: Uri?) {
        uri ?: return
        // Results come back to cropRun, which stores the cropped image.
        DollyUtils.startCrop(requireActivity(), cropRun, uri)
    }

    private suspend fun closeFragment() {
        // Waits for the save to finish before closing. If the fragment is already detached,
        // activity is null and nothing is finished.
        viewModel.saveRole()
        activity?.finish()
    }
}
