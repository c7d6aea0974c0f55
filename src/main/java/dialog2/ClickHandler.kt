/*
 * One click listener serves several screens. It picks an action by kind and casts target to the
 * matching type: 0 selects "all" (3) in GenderFilterDialog, 1 and 2 pick a scene in a scene
 * dialog, 3 hides the notice in MessageFragment, 4 goes back a page, and any other kind toggles a
 * SceneLayout. If target does not match its kind, the cast throws.
 */
package dialog2

import android.view.View
import androidx.core.content.edit
import app.store.AppStore
import com.dalvinor.dolly.widget.SceneLayout
import ui.fragment.MessageFragment
import ui.fragment.Step4Fragment

class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(kind) {
            0 -> (target as GenderFilterDialog).setGender(3)
            1 -> {
                val dialog = target as SceneUnlockDialog
                // The update runs only when scene2 holds a scenario other than the selected one,
                // so tapping the current scene again does nothing.
                if (dialog.selectedScenario?.id != dialog.binding.scene2.scenario?.id)
                    dialog.updateScenario(dialog.binding.scene2.scenario, dialog.binding.scene2)

            }
            2 -> {
                val dialog = target as SceneDialog
                if (dialog.selectedScenario?.id != dialog.binding.scene1.scenario?.id)
                    dialog.selectScenario(dialog.binding.scene1.scenario, dialog.binding.scene1)
            }
            3 -> {
                val fragment = target as MessageFragment
                AppStore.showPlacard = false
                // The flag is written both in memory and to preferences. prefs must already be
                // set, or the !! throws.
                AppStore.prefs!!.edit { putBoolean("if_show_placard", false) }
                fragment.binding.publicNotiLayout.visibility = View.GONE
            }
            4 -> {
                val step = target as Step4Fragment
                // This steps back one page, for example from page 3 to page 2.
                step.viewModel.setPage(step.viewModel.page - 1)
            }
            else -> {
                (target as SceneLayout).let { it.toggleExpand(it) }

            }
        }
    }
}
