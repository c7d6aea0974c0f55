/*
 * Drives a role-editing step where the user picks, crops and reorders card images, then saves or
 * submits the role. A picked image goes through DollyUtils.startCrop, and the cropped result
 * becomes a GenerateCardInfo in the adapter. The shared step viewModel holds the role, the pending
 * and editing flags and the page index, and SubmitViewModel is built from its roleId and pending
 * flag. On next, loadStepData copies the adapter's cards into the role before saveRole runs. After
 * that the step finishes the activity, opens a preview, or submits.
 */
package ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ItemTouchHelper
import app.api.BotApiClient
import app.base.hideLoading
import app.base.showLoading
import app.sharing.AppRepository
import app.ext.onClick
import app.model.RoleUpdateEvent
import app.model.RoleSavedEvent
import app.ui.adapter.Step5CardAdapter
import app.dolly.util.DollyUtils
import app.viewmodel.SubmitViewModel
import animation.listener.ListReorderCallback
import com.dalvinor.dolly.database.GenerateCardInfo
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.databinding.FragmentStep5Binding
import com.dalvinor.dolly.ui.activity.GeneratePreviewActivity
import com.dalvinor.dolly.ui.activity.GeneratesActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateTaskActivity
import com.dolly.ai.R
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch

class Step5Fragment : BaseStepFragment<FragmentStep5Binding>() {
    /**
     * The adapter gets updateNextEnabled as its callback, so it can re-check the next button
     * itself.
     */
    val adapter by lazy { Step5CardAdapter { updateNextEnabled() } }
    /**
     * The factory reads viewModel.roleId and pending on first access. Only the pending path of
     * nextAction touches this.
     */
    private val submitViewModel by viewModels<SubmitViewModel> {
        viewModelFactory {
            initializer { SubmitViewModel(viewModel.roleId, viewModel.pending) }
        }
    }
    /**
     * Result launchers must be registered before the fragment is created, so they are set up as
     * fields. Width and height fall back to -1 when the crop extras are missing.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data ?: return@registerForActivityResult
            // A null path adds no card.
            UCrop.getOutput(intent)?.path?.let {
                adapter.addItem(GenerateCardInfo(localePath = it, width = intent.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, -1), height = intent.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, -1)))
                updateNextEnabled()
            }
        }
    }
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // photoLauncher is declared below, but this lambda runs only after construction, when
            // the field is already set.
            photoLauncher.launch("image/*")
        }
    }
    /**
     * A cancelled pick yields a null uri, which cropPhoto ignores.
     */
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        lifecycleScope.launch {
            cropPhoto(uri)
        }
    }

    override fun setupStep() {
        // Scoped to the view lifecycle, so the fetch is cancelled with the view. A missing config
        // gives no prices and a cap of one card.
        viewLifecycleOwner.lifecycleScope.launch {
            val config = BotApiClient.api.getBotCardConfig(emptyMap()).data
            adapter.prices = config?.list ?: emptyList()
            adapter.initialSelection = config?.maxCardNum ?: 1
            adapter.notifyDataSetChanged()
        }

        // nextAction suspends while saving and submitting, so it runs in a coroutine.
        binding.button.setOnNextClickListener {
            lifecycleScope.launch {
                nextAction()
            }
        }
        binding.button.setOnBackClickListener { viewModel.setPage(viewModel.page - 1) }

        if (viewModel.isEditing) {
            binding.button.showBack = false
            binding.button.nextText = getString(R.string.preview)
        }

        // When both flags hold, this block runs last, so the submit label wins.
        if (viewModel.pending) {
            binding.button.showBack = false
            binding.button.nextText = getString(R.string.submit)
        }

        binding.album.onClick {
            // Adding stops at the cap. With maxCardNum 3 and three cards, taps do nothing. From
            // Android Q the picker is launched without asking for storage permission.
            if (adapter.itemCount < adapter.initialSelection) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoLauncher.launch("image/*")
                } else {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }

        binding.image.onClick {
            val intent = Intent(context, GenerateActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }

        binding.tasks.onClick {
            val intent = Intent(context, GenerateTaskActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }

        val callback = ListReorderCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.cards)

        binding.cards.adapter = adapter
    }

    /**
     * List equality compares items in order, so reordering distinct cards alone makes the lists
     * differ.
     */
    override fun isStepComplete(): Boolean {
        return !viewModel.pending && adapter.items != viewModel.role.cards
    }

    override fun onRoleSelected(role: GenerateRole) {
        adapter.submitList2(role.cards)
        updateNextEnabled()
    }

    override fun loadStepData() {
        val role = viewModel.role
        // Reuses the role's existing ids in order. With ids [7, 9] and three items, the items get
        // 7, 9 and null, and any surplus ids are dropped.
        val ids = role.cards.map { it.id }.toMutableList()
        adapter.items.forEach {
            (it as GenerateCardInfo).id = if (ids.isEmpty()) null else ids.removeAt(0)
        }
        // Each item must be a GenerateCardInfo, or the cast throws.
        role.cards = adapter.items.map { it as GenerateCardInfo }
    }

    fun updateNextEnabled() {
        binding.button.nextEnable = adapter.items.isNotEmpty()
    }

    private fun cropPhoto(uri: Uri?) {
        uri?.let {
            DollyUtils.startCrop(requireActivity(), cropLauncher, it, 9, 16)
        }
    }

    private suspend fun nextAction() {
        // The role is synced from the adapter before saving, so the saved cards match the screen.
        loadStepData()
        viewModel.saveRole()
        // Outside pending mode, saving is the whole action. Editing closes the activity; otherwise
        // the preview opens for this roleId.
        if (!viewModel.pending) {
            if (viewModel.isEditing) {
                activity?.finish()
            } else {
                val intent = Intent(context, GeneratePreviewActivity::class.java)
                intent.putExtra("cacheId", viewModel.roleId)
                startActivity(intent)
            }

            return
        }

        submitViewModel.role = viewModel.role
        showLoading()
        // finally hides the loading indicator even if submit throws, and the exception still
        // propagates.
        val result = try { submitViewModel.submit() } finally { hideLoading() }
        if (result) {
            // On success, CLEAR_TOP with SINGLE_TOP brings an existing GeneratesActivity forward
            // instead of stacking a new one. "private" is the inverse of isPublic. A false result
            // does nothing.
            val intent = Intent(context, GeneratesActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(bundleOf("private" to !viewModel.role.isPublic))
            startActivity(intent)
            AppRepository.post(RoleSavedEvent())
            AppRepository.post(RoleUpdateEvent())
        }
    }
}
