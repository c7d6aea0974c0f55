package dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.ui.click.bindClick
import app.viewmodel.CharacterViewModel
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.databinding.DialogSceneBinding
import com.dalvinor.dolly.model.Scenario
import com.dalvinor.dolly.widget.SceneLayout
import com.dolly.ai.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Bottom sheet with four scenario cards. Picking one marks it and enables save when it differs
 * from the stored scene.
 */
class SceneDialog : BottomSheetDialogFragment() {

    var selectedScenario: Scenario? = null

    /**
     * Shared at activity scope; the initializer runs only when the activity has no
     * CharacterViewModel yet.
     */
    val viewModel by activityViewModels<CharacterViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(CharacterViewModel::class, SceneViewModelInitializer(this@SceneDialog))
        }.build()
    }

    /**
     * Scene stored for this bot, or 0 when none is stored. Queried once, on first access.
     */
    val defaultSceneId by lazy {
        SceneDatabase.getDatabase(SceneDatabase.provider).sceneDao().get(viewModel.botId)?.scene ?: 0
    }

    /**
     * Null or already-selected scenarios are ignored. A locked one goes through i_2.G, then
     * expands its card and is selected through the view model. The local selection and save button
     * stay unchanged.
     */
    fun selectScenario(selectedScenario: Scenario?, v:SceneLayout) {
        if (selectedScenario == null) {
            return
        }
        if (this.selectedScenario == selectedScenario) {
            return
        }

        // Locked scenarios go through the unlock flow first
        if (!selectedScenario.isUnlock) {
            kotlin.jvm.internal.i_2.G(requireActivity()) {
                v.expand()
                viewModel.selectScene(selectedScenario) {
                }
            }
            return
        }

        // Save stays disabled while the choice matches the stored scene.
        binding.saveButton.isEnabled = selectedScenario.id != defaultSceneId

        this.selectedScenario = selectedScenario
        // Only the card whose scenario id matches the selection shows its shadow.
        binding.scene1Layout.setShadowVisible(this.selectedScenario?.id == binding.scene1Layout.scenario?.id)
        binding.scene2Layout.setShadowVisible(this.selectedScenario?.id == binding.scene2Layout.scenario?.id)
        binding.scene3Layout.setShadowVisible(this.selectedScenario?.id == binding.scene3Layout.scenario?.id)
        binding.scene4Layout.setShadowVisible(this.selectedScenario?.id == binding.scene4Layout.scenario?.id)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window is set up before the view is returned, because requestFeature must run before
        // content is added.
        dialog?.apply {
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                decorView.setPadding(0, 0, 0, 0)
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }

        return binding.rootLayout
    }

    /**
     * Inflated once per fragment instance, so the same views come back if onCreateView runs again.
     */
    val binding by lazy {
        DialogSceneBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isFitToContents = true
            skipCollapsed = true
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops handling of an older list when a newer one arrives.
            viewModel.scenarios.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).collectLatest {
                if (it.isNotEmpty()) {

                    // Expects at least four scenarios whenever the list is non-empty.
                    binding.scene1Layout.setData(it[0])
                    binding.scene2Layout.setData(it[1])
                    binding.scene3Layout.setData(it[2])
                    binding.scene4Layout.setData(it[3])

                    // Stored scene ids map to positions from 1, so stored id 2 selects it[1].
                    selectedScenario = it[defaultSceneId - 1]
                }
            }
        }

        binding.saveButton.bindClick(SceneDialogAction(this, 0))

        // Expanding card 1, 2 or 3 collapses the other two. Card 4 collapses cards 1 to 3 through
        // SceneDialogAction.
        binding.scene1Layout.setOnExpandChangeListener {
            if (it as Boolean) {
                binding.scene2Layout.collapse()
                binding.scene3Layout.collapse()
            }
        }

        binding.scene2Layout.setOnExpandChangeListener {
            if (it as Boolean) {
                binding.scene1Layout.collapse()
                binding.scene3Layout.collapse()
            }
        }

        binding.scene3Layout.setOnExpandChangeListener {
            if (it as Boolean) {
                binding.scene1Layout.collapse()
                binding.scene2Layout.collapse()
            }
        }

        binding.scene4Layout.setOnExpandChangeListener(SceneDialogAction(this, 1))

        binding.scene1Layout.setOnClickListener {
            selectScenario(binding.scene1Layout.scenario, binding.scene1Layout)
        }

        binding.scene2Layout.setOnClickListener {
            selectScenario(binding.scene2Layout.scenario, binding.scene2Layout)
        }

        binding.scene3Layout.setOnClickListener {
            selectScenario(binding.scene3Layout.scenario, binding.scene3Layout)
        }

        binding.scene4Layout.setOnClickListener {
            selectScenario(binding.scene4Layout.scenario, binding.scene4Layout)
        }
    }
}
