/*
 * Bottom sheet that shows up to four scenarios for a bot and saves the chosen one. It shares the
 * activity's DetailViewModel and fills the four SceneLayouts from ProfileManager's cached profile.
 * The choice is kept in selectedScenario and compared with defaultSceneId, the scene stored in
 * SceneDatabase. Picking a locked scenario opens a common dialog whose negative action is
 * ScenarioLaunchAction. Picking an unlocked one updates the save button and shadows, and save
 * launches onSceneConfirmed only when the choice differs from the stored scene.
 */
package dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.databinding.DialogSceneBinding
import com.dalvinor.dolly.model.Scenario
import com.dalvinor.dolly.widget.SceneLayout
import com.dolly.ai.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ext.onClick
import kotlinx.coroutines.launch
import app.viewmodel.DetailViewModel

class SceneUnlockDialog : BottomSheetDialogFragment() {
    var selectedScenario: Scenario? = null

    // ✅ 复用 Activity 中的 DetailViewModel（带 botId）
    val viewModel: DetailViewModel by activityViewModels {
        viewModelFactory {
            // Scoped to the activity, so an existing DetailViewModel is reused; this initializer
            // only runs if none exists, falling back to bot id 0.
            initializer { DetailViewModel(arguments?.getInt("bot_id") ?: 0) }
        }
    }

    val binding by lazy { DialogSceneBinding.inflate(layoutInflater) }

    // 数据库中当前保存的场景
    val defaultSceneId: Int by lazy {
        // The query runs once, on whichever thread first reads the value, and the result is cached
        // for this dialog's life; no stored row yields 0.
        SceneDatabase.getDatabase().sceneDao()
            .get(viewModel.botId)?.scene ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialog may still be null here; requestFeature only works before the window's content is
        // set.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            decorView.setPadding(0, 0, 0, 0)

            // 自己设置宽高
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp

            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 全屏：在 onViewCreated 中取 dialog
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opening expanded with skipCollapsed keeps the sheet from resting at half height.
            state = BottomSheetBehavior.STATE_EXPANDED  // 直接展开
            isFitToContents = true                      // 内容自适应
            skipCollapsed = true                        // 跳过折叠状态
        }

        // Bound to the view lifecycle; a profile with fewer than four scenarios leaves the extra
        // layouts unbound via getOrNull.
        ProfileManager.observe(viewLifecycleOwner.lifecycleScope, viewModel.botId) { profile ->
            // 用缓存的角色资料填充四个场景
            listOf(binding.scene1, binding.scene2, binding.scene3, binding.scene4)
                .forEachIndexed { index, sl ->
                    profile.scenarioList.getOrNull(index)?.let { sl.bind(viewModel.botId, it) }
                }
        }
        // ① 绑定保存按钮
        binding.save.onClick {
            // 未修改时不保存
            val scenario = selectedScenario ?: return@onClick
            // Saving is skipped when nothing is selected or the choice equals the stored scene.
            if (scenario.id == defaultSceneId) return@onClick
            lifecycleScope.launch { onSceneConfirmed() }
        }

        // ② 展开/收起共用逻辑
        fun onExpand(layout: SceneLayout) {
            updateScenario(layout.scenario, layout)
        }

        // ③ 展开回调
        with(binding) {
            listOf(scene1, scene2, scene3, scene4)
                .forEach { sl ->
                    sl.setOnExpandChangeListener { expanded -> if (expanded) onExpand(sl) }
                    // Expanding and clicking both route here; updateScenario ignores re-selecting
                    // the current scenario, so double triggers are harmless.
                    sl.setOnClickListener { onExpand(sl) }
                }
        }
    }

    /**
     * Returns early for a null or already selected scenario; a locked one only opens the unlock
     * prompt and leaves the selection unchanged.
     */
    fun updateScenario(scenario: Scenario?, layout: SceneLayout) {
        scenario ?: return
        if (selectedScenario == scenario) return

        // 未解锁，先走解锁流程
        if (!scenario.isUnlock) {
            requireActivity().showCommonDialog {
                subtitle = getString(R.string.unlock_scene, scenario.point.toString())
                // Selection for a locked scenario happens later, through this action, not in this
                // method.
                onNegative = ScenarioLaunchAction(this@SceneUnlockDialog, scenario, layout)
            }
            return
        }

        // 已解锁：立即更新 UI & 选中状态
        binding.save.isEnabled = scenario.id != defaultSceneId
        selectedScenario = scenario
        // Only the layout whose scenario id matches the selection shows a shadow; layouts without
        // a scenario never do.
        listOf(binding.scene1, binding.scene2, binding.scene3, binding.scene4).forEach { sl ->
            sl.setShadowVisible(selectedScenario?.id == sl.scenario?.id)
        }
    }

}
