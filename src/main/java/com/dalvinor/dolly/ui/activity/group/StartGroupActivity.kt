package com.dalvinor.dolly.ui.activity.group

import group.roles.HeaderAdapter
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

class StartGroupActivity : BaseActivity<ActivityStartGroupBinding>() {

    /**
     * The factory hands the activity to the initializer, which reads "group_id" from this
     * activity's intent.
     */
    val viewModel: GenerateGroupViewModel by viewModels {
        viewModelFactory {
            addInitializer(GenerateGroupViewModel::class, StartGroupViewModelInitializer(this@StartGroupActivity))
        }
    }

    val contactsAdapter by lazy { OuterCoverAdapter() }

    val concatAdapter = ConcatAdapter()

    val rolesAdapterHolder by lazy {
        TalkUserAdapter().apply {
            onDetailClick = RemoveRoleHandler(this@StartGroupActivity)
            itemListener = RoleTextBinder(this@StartGroupActivity)
        }
    }

    val headerAdapter by lazy {
        HeaderAdapter().apply {
            itemListener = OpenTalkerAction(this@StartGroupActivity)
        }
    }

    val rolesAdapter = RelationAdapter(0).apply {
        // Removes the tapped relation from the form state's list, then re-checks whether confirm
        // is allowed.
        onRelationClick = {
            viewModel.formState.value.relations.remove(it)
            updateConfirmButton()
        }
        // Hides the keyboard before showing the dialog. Tapping a row sends the relation with
        // "is_start"; the add button sends only "is_start".
        itemListener = { item, _ ->
            KeyboardUtil.hideKeyboard(this@StartGroupActivity)
            RelationDialog().apply {
                arguments = bundleOf("relation" to item, "is_start" to true)
            }.show(supportFragmentManager, "RelationDialog")
        }
    }

    val talkerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK is handled. The selected role is cleared first, and a missing "roles"
            // extra still re-checks the confirm button.
            if (it.resultCode == Activity.RESULT_OK) {
                rolesAdapterHolder.selected = null
                val data = it.data
                data?.getParcelableArrayListExtra<GroupRolesDetail>("roles")?.let {
                    viewModel.form.selectedTalkers.addAll(it)
                    // Jumps the talker list back to its first position after appending.
                    binding.talkers.layoutManager?.scrollToPosition(0)
                }
                updateConfirmButton()
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightNavigationBars = true
        }
        binding.nsf.isVisible = !CustomerManager.isSystemParamFlagSet()
        // The top padding always follows the system bars. The bottom padding is added only when
        // the root window reports a zero navigation bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top)
            val navigationGesturesVisible = window.decorView.rootWindowInsets.getInsets(
                WindowInsetsCompat.Type.navigationBars()
            ).bottom > 0

            if (!navigationGesturesVisible) {
                v.updatePadding(bottom = systemBars.bottom)
            }
            insets
        }
        // Set once from the adapter's current size, and refreshed again in onItemClick.
        binding.coverTitle.title = getString(R.string.chat_cover, contactsAdapter.items.size)

        // 如果传入了角色，则先添加这些角色，并清空它们的开场白
        if (intent.hasExtra("roles")) {
            viewModel.form.talkers.addAll(
                (intent.getParcelableArrayListExtra<GroupRolesDetail>("roles") ?: emptyList()).onEach {
                    // Each incoming role has its opening message cleared before it joins the
                    // talkers.
                    it.firstMessage = ""
                }
            )
        }

        // 年龄限制
        binding.nsOpen.isChecked = CustomerManager.canUseFeature()
        binding.nsClose.isChecked = !CustomerManager.canUseFeature()

        // 是否全员开放
        val hasTalkDisable = viewModel.form.talkers.any { it.status != 0 }
        binding.publicx.isChecked = !hasTalkDisable
        binding.privacy.isChecked = hasTalkDisable
        viewModel.form.isPublic = !hasTalkDisable
        binding.pubDisable.isVisible = hasTalkDisable
        binding.relations.adapter = rolesAdapter
        binding.covers.adapter = contactsAdapter
        // Order matters: selected roles come first and the header follows them.
        concatAdapter.addAdapter(rolesAdapterHolder)
        concatAdapter.addAdapter(headerAdapter)
        binding.talkers.adapter = concatAdapter
        // Every uiState emission re-checks the confirm button while the lifecycle scope is alive.
        lifecycleScope.launch {
            viewModel.uiState.collect {
                updateConfirmButton()
            }
        }
        // The last argument matches a minimum length, for example 10 for the description and 50
        // for the scenario, as checked in updateConfirmButton.
        binding.descCount.text =
            getString(R.string.group_min, 0, 1000, 10)
        binding.scenarioCount.text =
            getString(R.string.group_min, 0, 500, 50)
        binding.firstCount.text =
            getString(R.string.group_min, 0, 1000, 2)
        binding.name.addTextChangedListener {
            updateConfirmButton()
        }
        binding.description.addTextChangedListener {
            updateConfirmButton()
        }
        binding.scenario.addTextChangedListener {
            updateConfirmButton()
        }
        binding.firstMsg.addTextChangedListener {
            updateConfirmButton()
        }

        // Registered with enabled set to false, so system back is not intercepted until it is
        // enabled.
        onBackPressedDispatcher.addCallback(this, false) {
            finish()
        }

        binding.pubDisable.setOnClickListener {
            showToast("")
        }

        // 点击效果
        binding.back.bind {
            goBack()
        }
        binding.avatar.bind {
            openRecharge()
        }
        binding.avatarRemove.bind {
            showLoading()
        }
        binding.delete.bind {
            dismissLoading()
        }
        binding.addCover.bind {
            showToast("")
        }
        binding.confirm.bind {
            showToast("")
        }
        contactsAdapter.onItemClick = {
            binding.coverTitle.title = getString(R.string.chat_cover, contactsAdapter.items.size)
            updateConfirmButton()
        }
        binding.addRelation.bind {
            KeyboardUtil.hideKeyboard(this@StartGroupActivity)
            RelationDialog().apply {
                arguments = bundleOf("is_start" to true)
            }.show(supportFragmentManager, "RelationDialog")
        }
        binding.typeGroup.setOnCheckedChangeListener { button, i ->
            viewModel.form.type = if (i == R.id.type_story) "story" else "group"
        }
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
        binding.nsfwGroup.setOnCheckedChangeListener { button, checkedId ->
            when (checkedId) {
                R.id.ns_open -> {
                    viewModel.form.isOpen = true
                }

                R.id.ns_close -> {
                    viewModel.form.isOpen = false
                }
            }
        }
    }

    /**
     * All rules must hold: a non-blank name, a description of at least 10 characters, at least one
     * relation, a scenario of at least 50 characters, 1 to 50 covers, and at least one selected
     * talker. For example, a 49-character scenario keeps the overlay visible.
     */
    fun updateConfirmButton() {
        val isValid = binding.name.text?.isNotBlank() == true
                && (binding.description.text?.length
            ?: 0) >= 10 && viewModel.form.relations.isNotEmpty()
                && (binding.scenario.text?.length ?: 0) >= 50 &&
                viewModel.form.covers.isNotEmpty() && viewModel.form.covers.size <= 50 &&
                viewModel.form.selectedTalkers.isNotEmpty()
        binding.confirmDisable.isVisible = !isValid
    }
}
