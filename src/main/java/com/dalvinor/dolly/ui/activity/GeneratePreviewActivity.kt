/*
 * Shows a preview of a role draft held by SubmitViewModel. Each emission of roleFlow fills in the
 * fields, and a tap on a section opens GenRoleActivity at the matching step. The bottom button
 * does one of two things. For smart drafts it moves on to the photos step. For other drafts it
 * submits through GeneratesLauncher while a loading indicator shows. On start the activity looks
 * up the stored draft by roleId. A RoleSavedEvent closes the screen, and back presses show an exit
 * dialog first.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseActivity
import app.chat.CustomerManager
import app.dolly.util.DollyUtils
import app.dolly.util.NoOpBlockAction
import app.model.RoleSavedEvent
import app.ui.adapter.KeywordInputAdapter
import app.ui.adapter.PreviewPhotoBinder
import app.base.launchLoading
import app.viewmodel.LoadOnlineCardsCoroutine
import app.viewmodel.SubmitViewModel
import com.dalvinor.dolly.database.GenerateDatabase
import com.dalvinor.dolly.databinding.ActivityGenerateRolePreviewBinding
import com.dalvinor.dolly.widget.ScenarioPreviewLayout
import com.dolly.ai.R
import com.google.android.flexbox.FlexboxLayoutManager
import app.sharing.AppRepository
import dialog2.showCommonDialog
import app.click.ClickListenerAdapter
import app.ext.bindClick
import kotlinx.coroutines.launch

class GeneratePreviewActivity : BaseActivity<ActivityGenerateRolePreviewBinding>(), View.OnClickListener {
    
    /**
     * This is a Lazy read through .value, and it is false when the intent has no extra. It sets
     * the button label, whether the photos row is hidden, and what the button does.
     */
    val isSmart = lazy {
        intent.getBooleanExtra("isSmart", false)
    }
    private val photoAdapter by lazy { PreviewPhotoBinder() }
    private val tagAdapter by lazy { KeywordInputAdapter().apply { onKeywordClick = RemoveKeywordHandler(this@GeneratePreviewActivity) } }

    /**
     * The view model is built by a factory whose initializer gets this activity. The field is
     * public because GeneratesLauncher reads role and calls submit on it.
     */
    val viewModel by viewModels<SubmitViewModel> {
        viewModelFactory {
            addInitializer(SubmitViewModel::class, GeneratePreviewViewModelInitializer(this@GeneratePreviewActivity))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // These lines let content draw under a transparent status bar. Clearing the translucent
        // flag and enabling system bar backgrounds is what lets statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        binding.photos1.adapter = photoAdapter
        binding.keywords1.adapter = tagAdapter
        binding.keywords1.layoutManager = FlexboxLayoutManager(this)
        binding.nsfw.isGone = CustomerManager.isSystemParamFlagSet()

        // A missing row gives createId 0, so online cards load only for stored drafts with
        // createId above 0.
        lifecycleScope.launch {
            val generate = GenerateDatabase.getDao().getById(viewModel.roleId)
            val id = generate?.createId ?: 0
            if (id > 0) {
                LoadOnlineCardsCoroutine(this, viewModel)()
            }
        }
        
        bindClick(this, binding.delete)
        bindClick(this, binding.back)
        binding.name.setOnClickListener(this)
        binding.avatar.setOnClickListener(this)
        binding.nsfw.setOnClickListener(this)
        binding.privacy.setOnClickListener(this)
        binding.gender.setOnClickListener(this)
        binding.introduce.setOnClickListener(this)
        binding.description.setOnClickListener(this)
        binding.keyword.setOnClickListener(this)
        binding.photos.setOnClickListener(this)
        binding.type.setOnClickListener(this)
        binding.button.setOnNextClickListener {
            // Smart drafts go on to the photos step; others are submitted.
            if (isSmart.value) {
                openGenRole(4, -1)
            } else {
                launchLoading(lifecycleScope) { GeneratesLauncher(this@GeneratePreviewActivity).launch() }
            }
        }
        
        if (isSmart.value) {
            binding.photos.isGone = true
            binding.button.nextText = getString(R.string.next)
        } else {
            binding.button.nextText = getString(R.string.submit)
        }
        
        // The back button in onClick also reaches this callback, so every back path shows the exit
        // dialog instead of finishing directly.
        onBackPressedDispatcher.addCallback(this) {
            showCommonDialog(ExitDialogConfigurator(this@GeneratePreviewActivity, getString(R.string.generate_back2, 1)))
        }

        // This finishes on any RoleSavedEvent, which includes the one GeneratesLauncher posts
        // after a successful submit.
        lifecycleScope.launch {
            AppRepository.observe<RoleSavedEvent>().collect {
                finish()
            }
        }
        lifecycleScope.launch {
            // Null emissions are skipped, and each non-null role redraws every field.
            viewModel.roleFlow.collect { it ?: return@collect
                val role = it
                val state = it.status
                // The banner shows only for status 1 or 3. Status 1 gets the looking drawable,
                // blue text and a fixed string. Status 3 gets the refused drawable, red text and
                // the role's statusReply.
                binding.state.isVisible = state == 1 || state == 3
                binding.name1.text = it.nickName
                binding.nsfw1.text = getString(if (it.nsfw) R.string.open else R.string.close)
                binding.gender1.text = getString(when (it.gender) {
                    2 -> R.string.female
                    1 -> R.string.male
                    else -> R.string.other
                })
                binding.privacy1.text = getString(if (it.isPublic) R.string.publicx else R.string.private1)
                binding.type1.text = getString(when (it.category) {
                    2 -> R.string.real
                    else -> R.string.fantasy
                })
                binding.introduce1.text = it.introduction
                binding.introduce1.isGone = it.introduction.isEmpty()

                binding.description1.isGone = it.description.isEmpty()
                binding.description1.text = it.description

                // The list is cleared first so that a second emission does not add the scenario
                // views again.
                binding.scenarios.removeAllViews()
                // 剧本
                role.scenarioList.forEach {
                    val scenario = ScenarioPreviewLayout(this@GeneratePreviewActivity, null)
                    // Steps count from 1, using the child count at the moment of insertion, so the
                    // second scenario gets 2. A null entry still gets a view, just with no
                    // content.
                    scenario.step = binding.scenarios.childCount + 1
                    it?.let { scenario.setScenario(it) }
                    binding.scenarios.addView(scenario)
                    scenario.setOnClickListener(ClickListenerAdapter {
                        openGenRole(3, scenario.step)
                    })
                }
                DollyUtils.loadImage(binding.avatar1, it.avatar, R.drawable.holder_avatar, NoOpBlockAction)
                photoAdapter.submitList2(it.cards)
                tagAdapter.submitList2(it.keywords)
                val stateDrawable = if (state == 1) {
                    getDrawable(R.drawable.generate_looking)
                } else { getDrawable(R.drawable.generate_refuesed) }
                val stateColor = Color.parseColor(if (state == 1) "#FF545EED" else "#FFF23F38")
                // This converts 35dp to pixels and rounds. At density 3.0 that is 35 * 3 + 0.5 =
                // 105.5, which truncates to 105. setCompoundDrawables draws nothing useful unless
                // bounds are set.
                stateDrawable?.setBounds(0, 0, Resources.getSystem().displayMetrics.density.times(35f).plus(0.5f).toInt(), Resources.getSystem().displayMetrics.density.times(35f).plus(0.5f).toInt())
                binding.state.setCompoundDrawables(stateDrawable, null, null, null)
                binding.state.setTextColor(stateColor)
                if (state == 1) {
                    binding.state.text = getString(R.string.generate_looking2)
                } else {
                    binding.state.text = it.statusReply
                }
            }
        }
    }

    /**
     * Field groups map to GenRoleActivity steps. Identity rows go to 0; introduction, type and
     * keywords go to 1; description goes to 2; photos go to 4. Scenario views use step 3.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.delete -> {
                showCommonDialog {
                    message = getString(R.string.delete)
                    subtitle = getString(R.string.delete_role)
                    onNegative = GeneratePreviewDeleteAction(this@GeneratePreviewActivity)
                }
            }
            binding.back -> {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.name, binding.avatar, binding.nsfw, binding.privacy, binding.gender -> {
                openGenRole(0, -1)
            }
            binding.introduce, binding.type, binding.keyword -> {
                openGenRole(1, -1)
            }
            binding.description -> {
                openGenRole(2, -1)
            }
            binding.photos -> {
                openGenRole(4, -1)
            }
        }
    }

    /**
     * This opens the editor in edit mode on the cached draft, passing -1 for scenarioStep outside
     * scenario edits. The smart extra comes from viewModel.isNew, not from isSmart.
     */
    fun openGenRole(step: Int, scenarioStep: Int) {
        startActivity(Intent(this, GenRoleActivity::class.java).putExtras(bundleOf(
            "step" to step,
            "scenarioStep" to scenarioStep,
            "cacheId" to viewModel.roleId,
            "edit" to true,
            "smart" to viewModel.isNew
        )))
    }

    companion object {
        const val DEFAULT_STEP = 0
    }
}
