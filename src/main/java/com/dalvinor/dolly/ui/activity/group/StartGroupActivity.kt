/*
 * Hosts the form for starting a group chat: name, description, scenario and first-message fields,
 * cover images, relations, NSFW and visibility switches, and a list of opening guests. Roles
 * arrive through the "roles" extra and are stored in the view model's form. Tapping the add-role
 * row launches GroupTalkerActivity, and an OK result adds the returned guest to openingGuests and
 * rolesAdapter. Guest changes, relation removal and cover taps call updateConfirmButton, which
 * shows a disabling overlay while the form is incomplete.
 */
package com.dalvinor.dolly.ui.activity.group

import group.roles.AddRoleAdapter
import group.roles.OuterCoverAdapter
import group.roles.RelationAdapter
import group.roles.TalkUserAdapter
import android.app.Activity
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.ConcatAdapter
import app.base.BaseActivity
import app.ext.bind
import com.dalvinor.dolly.databinding.ActivityStartGroupBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import dialog.RelationDialog
import kotlinx.coroutines.launch
import app.chat.CustomerManager
import app.dolly.util.KeyboardUtil
import app.group.generate.GenerateGroupViewModel
import app.group.generate.CounterTextWatcher
import app.group.generate.CounterTextWatcher2
import app.group.generate.LimitTextWatcher
import app.group.generate.MinLengthTextWatcher
import app.group.generate.StartGroupActionHandler
import app.group.generate.StartGroupAvatarHandler
import app.group.generate.StartGroupClickHandler
import app.group.generate.StartGroupUiHandler
import app.group.generate.initFlowCoroutine

class StartGroupActivity : BaseActivity<ActivityStartGroupBinding>() {

    /**
     * The factory has one initializer, which reads the group id from this activity's intent.
     */
    val viewModel: GenerateGroupViewModel by viewModels {
        viewModelFactory {
            addInitializer(GenerateGroupViewModel::class, StartGroupViewModelInitializer(this@StartGroupActivity))
        }
    }

    internal val contactsAdapter by lazy { OuterCoverAdapter() }

    /**
     * initViews fills this with rolesAdapter first and headerAdapter second, so the add-role row
     * comes after the guests; RemoveRoleHandler adds the header again.
     */
    val concatAdapter = ConcatAdapter()

    val rolesAdapter by lazy {
        TalkUserAdapter().apply {
            onDetailClick = RemoveRoleHandler(this@StartGroupActivity)
            itemListener = RoleTextBinder(this@StartGroupActivity)
        }
    }

    internal val headerAdapter by lazy {
        AddRoleAdapter(0).apply {
            // Gives the header adapter a single placeholder item.
            submitList2(listOf(""))
            itemListener = OpenTalkerAction(this@StartGroupActivity)
        }
    }

    internal val roleOptionsAdapter = RelationAdapter(0).apply {
        // Removing a relation can make the form invalid, so the confirm state is checked again.
        onRelationClick = {
            viewModel.form.relations.remove(it)
            updateConfirmButton()
        }
        // Hides the keyboard, then opens RelationDialog for the tapped relation with "is_start"
        // set.
        itemListener = { item, _ ->
            KeyboardUtil.hideKeyboard(this@StartGroupActivity)
            RelationDialog().apply {
                arguments = bundleOf("relation" to item, "is_start" to true)
            }.show(supportFragmentManager, "RelationDialog")
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    val talkerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Clears the current selection before the returned guest is added.
                rolesAdapter.selected = null
                val data = it.data
                data?.getParcelableExtra<GroupRolesDetail>("child")?.let {
                    viewModel.form.openingGuests.add(it)
                    rolesAdapter.addItem(it)
                    binding.talkers.layoutManager?.scrollToPosition(0)
                }
                // This also runs on an OK result that carries no "child" guest.
                updateConfirmButton()
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightNavigationBars = true
        }
        binding.nsf.isVisible = !CustomerManager.isSystemParamFlagSet()
        // Pads the top by the system-bar inset. The bottom is padded only when the decor view
        // reports a navigation-bar bottom inset of zero.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top)
            // Reads the window's current root insets rather than the insets passed to this
            // listener.
            val navigationGesturesVisible = window.decorView.rootWindowInsets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
            ).bottom > 0

            if (!navigationGesturesVisible) {
                v.updatePadding(bottom = systemBars.bottom)
            }
            // Returns the insets unconsumed, so child views still receive them.
            insets
        }
        binding.coverTitle.title = getString(R.string.chat_cover, contactsAdapter.items.size)

        // 如果传入了角色，则先添加这些角色，并清空它们的开场白
        if (intent.hasExtra("roles")) {
            viewModel.form.roles.addAll(
                (intent.getParcelableArrayListExtra<GroupRolesDetail>("roles") ?: emptyList()).onEach {
                    // Changes the received role objects themselves before they are added to the
                    // form.
                    it.firstMessage = ""
                }
            )
        }

        // 年龄限制
        binding.nsOpen.isChecked = CustomerManager.canUseFeature()
        // Both switches follow the same flag, so exactly one of them starts checked.
        binding.nsClose.isChecked = !CustomerManager.canUseFeature()

        // 是否全员开放
        val hasTalkDisable = viewModel.form.roles.any { it.status != 0 }
        // Any role with a non-zero status forces the group private. For example, statuses [0, 1]
        // check privacy, set isPublic to false and show pubDisable, whose tap shows a toast.
        binding.publicx.isChecked = !hasTalkDisable
        binding.privacy.isChecked = hasTalkDisable
        viewModel.form.isPublic = !hasTalkDisable
        binding.pubDisable.isVisible = hasTalkDisable
        binding.relations.adapter = roleOptionsAdapter
        binding.covers.adapter = contactsAdapter
        // This order puts the guests first and the add-role row last.
        concatAdapter.addAdapter(rolesAdapter)
        concatAdapter.addAdapter(headerAdapter)
        binding.talkers.adapter = concatAdapter
        // The view model's events fill the screen and end it once the group is published.
        lifecycleScope.launch {
            initFlowCoroutine()
        }
        // Each counter starts at 0. The 10 and 50 match the minimum lengths that
        // updateConfirmButton requires for the description and the scenario.
        binding.descCount.text =
            getString(R.string.group_min, 0, 1000, 10)
        binding.scenarioCount.text =
            getString(R.string.group_min, 0, 500, 50)
        binding.firstCount.text =
            getString(R.string.group_min, 0, 1000, 2)
        binding.name.addTextChangedListener(CounterTextWatcher(this, 0))
        binding.description.addTextChangedListener(MinLengthTextWatcher(this, 0))
        binding.scenario.addTextChangedListener(CounterTextWatcher2(this, 0))
        binding.firstMsg.addTextChangedListener(LimitTextWatcher(this, 0))

        // Back asks whether to keep the draft before leaving.
        onBackPressedDispatcher.addCallback(this) {
            // Passes null because no view starts this action.
            StartGroupUiHandler(this@StartGroupActivity, 0).invoke(null)
        }

        binding.pubDisable.setOnClickListener {
            showToast(getString(R.string.private_group))
        }

        // 点击效果
        binding.back.bind { StartGroupActionHandler(this, 0).invoke(it) }
        binding.avatar.bind { StartGroupClickHandler(this, 1).invoke(it) }
        binding.avatarRemove.bind { StartGroupUiHandler(this, 1).invoke(it) }
        binding.delete.bind { StartGroupActionHandler(this, 1).invoke(it) }
        binding.addCover.bind { StartGroupAvatarHandler(this, 1).invoke(it) }
        binding.confirm.bind { StartGroupClickHandler(this, 2).invoke(it) }
        // A cover tap runs its handler first and then checks the confirm state again.
        contactsAdapter.onItemClick = {
            StartGroupUiHandler(this, 2).invoke(it)
            updateConfirmButton()
        }
        binding.addRelation.bind { StartGroupClickHandler(this, 0).invoke(it) }
        // The real option stores category 2; any other checked id stores 1.
        binding.typeGroup.setOnCheckedChangeListener { button, i ->
            viewModel.form.category = if (i == R.id.real) 2 else 1
        }
        // A checked id other than these two leaves isPublic unchanged.
        binding.publicGroup.setOnCheckedChangeListener { button, checkedId ->
            when (checkedId) {
                R.id.privacy -> {
                    viewModel.form.isPublic = false
                }

                R.id.publicx -> {
                    viewModel.form.isPublic = true
                }
            }
        }
        // nsfw is stored as 1 or 0; any other checked id leaves it unchanged.
        binding.nsfwGroup.setOnCheckedChangeListener { button, checkedId ->
            when (checkedId) {
                R.id.ns_open -> {
                    viewModel.form.nsfw = 1
                }

                R.id.ns_close -> {
                    viewModel.form.nsfw = 0
                }
            }
        }
    }

    /**
     * The form is valid only with a non-blank name, a description of at least 10 characters, a
     * scenario of at least 50, at least one relation, 1 to 50 images and at least one opening
     * guest. For example, 51 images keeps the overlay visible.
     */
    fun updateConfirmButton() {
        val isValid = binding.name.text?.isNotBlank() == true
                && (binding.description.text?.length
            ?: 0) >= 10 && viewModel.form.relations.isNotEmpty()
                && (binding.scenario.text?.length ?: 0) >= 50 &&
                viewModel.form.imageList.isNotEmpty() && viewModel.form.imageList.size <= 50 &&
                viewModel.form.openingGuests.isNotEmpty()
        // This method only toggles the confirmDisable overlay.
        binding.confirmDisable.isVisible = !isValid
    }
}
