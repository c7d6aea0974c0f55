/*
 * Binds page two of the wizard to the activity's GenerateGroupViewModel, whose form holds all the
 * page's state. The adapters show the form's lists, while dialogs and the activity result add to
 * them. Each edit ends in updateConfirmButton, which recomputes whether confirm is usable. Events
 * from events2 refresh single lists, and showForm repaints the whole page from the form at start
 * and on Loaded.
 */
package app.group.generate2

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseFragment
import app.ext.onClick
import app.group.generate.CounterTextWatcher2
import app.group.generate.GenerateGroupViewModel
import app.group.generate.MinLengthTextWatcher
import app.group.state.GroupUiState
import app.picker.ImagePicker
import com.dalvinor.dolly.databinding.FragmentCreateGroupSecondBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import dialog.CreateGroupRoleDialog
import dialog.RelationDialog
import group.roles.AddRoleAdapter
import group.roles.OuterCoverAdapter
import group.roles.RelationAdapter
import group.roles.RoleListAdapter
import group.roles.TalkUserAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.abs

/**
 * Page two of the group wizard: the group's own roles, their relations, the scenario, who speaks
 * first and with what, covers, NSFW and public.
 */
class CreateGroupSecondFragment : BaseFragment<FragmentCreateGroupSecondBinding>() {

    /**
     * Passed to the role and relation dialogs. Without a group_id argument, a random id made zero
     * or negative by -abs is used. The lazy delegate keeps the same id for the fragment's life.
     */
    val groupId by lazy {
        arguments?.getInt("group_id", -abs(UUID.randomUUID().hashCode())) ?: -abs(UUID.randomUUID().hashCode())
    }

    /**
     * Scoped to the activity, so every wizard page shares one form. The initializer runs only when
     * the activity has no such view model yet.
     */
    val viewModel: GenerateGroupViewModel by activityViewModels {
        viewModelFactory {
            addInitializer(GenerateGroupViewModel::class, CacheViewModelInitializer(this@CreateGroupSecondFragment))
        }
    }

    internal val memberAdapter by lazy { OuterCoverAdapter() }
    internal val roleAdapter by lazy { RoleListAdapter(0) }
    internal val relationAdapter by lazy { RelationAdapter(0) }
    internal val groupRoleAdapter by lazy { TalkUserAdapter() }
    /**
     * Each add adapter holds one placeholder item, so its ConcatAdapter shows a single add tile
     * after the list.
     */
    internal val addRoleAdapter by lazy { AddRoleAdapter(0).apply { submitList2(listOf("")) } }
    internal val addTalkerAdapter by lazy { AddRoleAdapter(0).apply { submitList2(listOf("")) } }

    /**
     * Registered at construction, as the activity result API requires. A returned role is appended
     * to both the form and the adapter, which keeps the two lists aligned.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getParcelableExtra<GroupRolesDetail>("child")?.let { role ->
                viewModel.form.openingGuests.add(role)
                groupRoleAdapter.addItem(role)
            }
            updateConfirmButton()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.roles.adapter = ConcatAdapter(roleAdapter, addRoleAdapter)
        binding.relations.adapter = relationAdapter
        binding.talkers.adapter = ConcatAdapter(groupRoleAdapter, addTalkerAdapter)
        binding.covers.adapter = memberAdapter

        // The add tile opens the role dialog with only the group id. Tapping an existing role
        // below also passes that role, so the dialog edits it.
        addRoleAdapter.itemListener = { _, _ ->
            CreateGroupRoleDialog().apply { arguments = bundleOf("group_id" to groupId) }
                .show(childFragmentManager, "CreateGroupRoleDialog")
        }
        roleAdapter.itemListener = { role, _ ->
            CreateGroupRoleDialog().apply { arguments = bundleOf("group_id" to groupId, "role" to role) }
                .show(childFragmentManager, "CreateGroupRoleDialog")
        }
        roleAdapter.onDetailClick = { role ->
            // A removed role takes its relations and its first message with it.
            viewModel.form.roles.removeAll { it.id == role.id }
            viewModel.form.relations.removeAll { it.left.id == role.id || it.right.id == role.id }
            viewModel.form.openingGuests.removeAll { it.id == role.id }
            relationAdapter.submitList2(viewModel.form.relations)
            groupRoleAdapter.submitList2(viewModel.form.openingGuests)
            updateConfirmButton()
        }
        binding.addRelation.onClick { GroupSecondAction(this, 1).invoke(null) }
        relationAdapter.itemListener = { relation, _ ->
            RelationDialog().apply { arguments = bundleOf("group_id" to groupId, "relation" to relation) }
                .show(childFragmentManager, "RelationDialog")
        }
        relationAdapter.onRelationClick = {
            viewModel.form.relations.remove(it)
            updateConfirmButton()
        }
        addTalkerAdapter.itemListener = { item, index -> GroupTalkerLauncher(this).invoke(item, index) }
        // Tapping a speaker loads its first message into the editor, with the caret at the end.
        groupRoleAdapter.itemListener = { role, _ ->
            binding.firstMsg.setText(role.firstMessage)
            binding.firstMsg.setSelection(role.firstMessage.length)
        }
        // After the removal, the editor shows the adapter's still-selected speaker, or is cleared
        // when none is selected.
        groupRoleAdapter.onDetailClick = { role ->
            viewModel.form.openingGuests.remove(role)
            binding.firstMsg.setText(groupRoleAdapter.selected?.firstMessage ?: "")
            updateConfirmButton()
        }
        binding.addCover.onClick {
            // The click does nothing once the list holds 50 covers.
            if (memberAdapter.itemCount < 50) ImagePicker.pick(requireActivity(), false, GroupSecondAction(this, 0))
        }
        memberAdapter.onItemClick = {
            // Removing a cover frees a slot, so adding is enabled again.
            viewModel.form.imageList.remove(it)
            binding.addCover.isEnabled = true
            updateCoverTitle()
            updateConfirmButton()
        }
        // Both counters start at zero characters. The scenario's 50 matches the minimum that
        // updateConfirmButton enforces.
        binding.scenarioCount.text = getString(R.string.group_min, 0, 500, 50)
        binding.firstCount.text = getString(R.string.group_min, 0, 1000, 2)
        binding.scenario.addTextChangedListener(MinLengthTextWatcher(this, 2))
        binding.firstMsg.addTextChangedListener(CounterTextWatcher2(this, 3))
        binding.nsfwGroup.setOnCheckedChangeListener { _, checkedId ->
            // nsfw is 1 only for ns_open.
            viewModel.form.nsfw = if (checkedId == binding.nsOpen.id) 1 else 0
        }
        // Any checked id other than the public button makes the group private.
        binding.publicGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.form.isPublic = checkedId == binding.publicButton.id
        }
        binding.confirmButton.onClick {
            // Select the first speaker without a first message, then publish.
            val index = viewModel.form.openingGuests.indexOfFirst { it.firstMessage.isEmpty() }
            // When every speaker already has a message, index is -1 and the selection is left as
            // it was.
            if (index > -1) {
                groupRoleAdapter.selected = viewModel.form.openingGuests[index]
                // Redraws all speaker tiles so the new selection shows.
                groupRoleAdapter.notifyDataSetChanged()
                binding.firstMsg.setText(groupRoleAdapter.selected?.firstMessage ?: "")
                binding.firstMsg.setSelection(binding.firstMsg.text.length)
                binding.talkDescription.isSelected = true
            }
            // confirm is called even when a message is missing; the selection only points the user
            // at it.
            viewModel.confirm(true)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an older event when a newer one arrives.
            // Collection stops with the view lifecycle, so the binding is not touched after the
            // view is destroyed.
            viewModel.events2.collectLatest { event ->
                when (event) {
                    is GroupUiState.Loaded -> showForm()
                    is GroupUiState.Changed -> relationAdapter.setItem(event.data, event.pos)
                    is GroupUiState.Failure -> relationAdapter.addItem(event.data)
                    is GroupUiState.SaveRole -> roleAdapter.submitList2(viewModel.getAssignedRoles())
                    else -> Unit
                }
                // Every event, unknown ones included, re-checks confirm.
                updateConfirmButton()
            }
        }
        // Paints the page from whatever the form already holds, so returning to this page keeps
        // earlier input.
        showForm()
    }

    private fun showForm() {
        val form = viewModel.form
        roleAdapter.submitList2(viewModel.getAssignedRoles())
        relationAdapter.submitList2(form.relations)
        groupRoleAdapter.submitList2(form.openingGuests)
        memberAdapter.submitList2(form.imageList)
        binding.scenario.setText(form.background)
        // Checking the buttons fires the change listeners set above, which write the same values
        // back into the form.
        binding.nsOpen.isChecked = form.nsfw == 1
        binding.nsClose.isChecked = form.nsfw != 1
        binding.publicButton.isChecked = form.isPublic
        binding.privacy.isChecked = !form.isPublic
        updateCoverTitle()
        updateConfirmButton()
    }

    fun updateCoverTitle() {
        // The title counts the covers the adapter shows.
        binding.coverTitle.title = getString(R.string.chat_cover, memberAdapter.items.size)
    }

    /**
     * Needs two roles, a relation, a scenario of at least 50 characters, 1 to 50 covers and a
     * first speaker; otherwise the disabled overlay stays over confirm.
     */
    fun updateConfirmButton() {
        val form = viewModel.form
        // Roles are counted through getAssignedRoles, and the scenario length is read from the
        // edit text, so typed text counts before it reaches the form. For example, 2 roles, 1
        // relation and a 49-character scenario keep the overlay shown until one more character is
        // typed.
        val isValid = viewModel.getAssignedRoles().size >= 2 && form.relations.isNotEmpty() &&
                (binding.scenario.text?.length ?: 0) >= 50 &&
                form.imageList.isNotEmpty() && form.imageList.size <= 50 &&
                form.openingGuests.isNotEmpty()
        // The overlay covers the button rather than disabling it.
        binding.confirmDisable.isVisible = !isValid
    }
}
