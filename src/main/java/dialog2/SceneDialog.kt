/*
 * Bottom sheet for choosing one of up to four scenarios for the bot held in the activity-scoped
 * CharacterViewModel. Cards are filled from the view model's scenarios flow, and the scenario
 * whose id matches the scene stored for the bot in SceneDatabase starts as the selection. A tap
 * goes through selectScenario, which sends locked scenarios to an unlock dialog and enables Save
 * only for a scenario other than the stored one. Save and the fourth card's expand callback are
 * handled by SceneDialogAction, while expanding one of the first three cards collapses the other
 * two.
 */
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
import app.ext.bindClick
import app.ui.callbacks.MultiActionHandler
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

class SceneDialog : BottomSheetDialogFragment() {

    /**
     * The scenario currently chosen; it stays null until the flow yields a match or the user taps
     * an unlocked card.
     */
    var selectedScenario: Scenario? = null

    /**
     * Shared with the host activity; the factory is used only if the activity holds no
     * CharacterViewModel yet.
     */
    val viewModel by activityViewModels<CharacterViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(CharacterViewModel::class, ViewModelInitializer(this@SceneDialog))
        }.build()
    }

    /**
     * Read once, on first use, from the scene table, and 0 when the bot has no stored row. It sets
     * the initial selection and decides whether Save is enabled.
     */
    val defaultSceneId by lazy {
        SceneDatabase.getDatabase().sceneDao().get(viewModel.botId)?.scene ?: 0
    }

    /**
     * Ignores null cards and a repeat tap on the current selection. Example: with a stored id of
     * 3, tapping an unlocked card with id 5 enables Save, records that scenario and shows the
     * shadow only on the card whose scenario id is 5.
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
            // A locked scenario opens the shared dialog with MultiActionHandler, given this
            // fragment, the scenario and its card; the selection is not changed here.
            requireActivity().showCommonDialog(MultiActionHandler(this, selectedScenario, v, 1))
            return
        }

        // Tapping back onto the stored scenario disables Save again.
        binding.save.isEnabled = selectedScenario.id != defaultSceneId

        this.selectedScenario = selectedScenario
        binding.scene1.setShadowVisible(this.selectedScenario?.id == binding.scene1.scenario?.id)
        binding.scene2.setShadowVisible(this.selectedScenario?.id == binding.scene2.scenario?.id)
        binding.scene3.setShadowVisible(this.selectedScenario?.id == binding.scene3.scenario?.id)
        binding.scene4.setShadowVisible(this.selectedScenario?.id == binding.scene4.scenario?.id)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the bottom-sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment builds its dialog before onCreateView, so the window can be adjusted
        // here. requestFeature must come before the dialog's content is set.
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

        return binding.root
    }

    /**
     * Inflated on first access, which is onCreateView; the same binding is kept for the fragment's
     * lifetime.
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

        // Collection runs while the view lifecycle is at least CREATED, and collectLatest drops an
        // unfinished pass when a newer list arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scenarios.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).collectLatest {
                // An empty list leaves the cards as they were. The initial selection below is
                // assigned directly rather than through selectScenario, so it changes neither
                // shadows nor Save.
                if (it.isNotEmpty()) {

                    // Up to four scenarios; the cards without one are hidden.
                    listOf(binding.scene1, binding.scene2, binding.scene3, binding.scene4).forEachIndexed { i, scene ->
                        scene.visibility = if (i < it.size) View.VISIBLE else View.GONE
                        // Each shown card is bound with the bot id and the scenario at its own
                        // index.
                        if (i < it.size) scene.bind(viewModel.botId, it[i])
                    }

                    // The stored scene id names the scenario; none stored (0) selects nothing.
                    selectedScenario = it.find { scene -> scene.id == defaultSceneId }
                }
            }
        }

        // Save goes through SceneDialogAction kind 0, which asks for confirmation before saving.
        binding.save.bindClick(SceneDialogAction(this, 0))

        // The listener's value is cast to Boolean; expanding card 1, 2 or 3 collapses the other
        // two of those three, while card 4 is left as it is.
        binding.scene1.setOnExpandChangeListener {
            if (it as Boolean) {
                binding.scene2.collapse()
                binding.scene3.collapse()
            }
        }

        binding.scene2.setOnExpandChangeListener {
            if (it as Boolean) {
                binding.scene1.collapse()
                binding.scene3.collapse()
            }
        }

        binding.scene3.setOnExpandChangeListener {
            if (it as Boolean) {
                binding.scene1.collapse()
                binding.scene2.collapse()
            }
        }

        // Kind 1 collapses cards 1 to 3 when card 4 expands.
        binding.scene4.setOnExpandChangeListener(SceneDialogAction(this, 1))

        // Each card passes its own scenario and view, so a locked card's unlock dialog receives
        // the card that was tapped.
        binding.scene1.setOnClickListener {
            selectScenario(binding.scene1.scenario, binding.scene1)
        }

        binding.scene2.setOnClickListener {
            selectScenario(binding.scene2.scenario, binding.scene2)
        }

        binding.scene3.setOnClickListener {
            selectScenario(binding.scene3.scenario, binding.scene3)
        }

        binding.scene4.setOnClickListener {
            selectScenario(binding.scene4.scenario, binding.scene4)
        }
    }
}
