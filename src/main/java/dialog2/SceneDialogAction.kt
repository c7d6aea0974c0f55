/*
 * Shared callback for SceneDialog, chosen by kind. Kind 0 shows a confirmation dialog with the
 * switch_scene subtitle and launches SceneSaveJob from its negative action. Any other kind treats
 * the value as an expand flag and collapses the first three scene cards when it is true.
 */
package dialog2

import androidx.lifecycle.lifecycleScope
import com.dolly.ai.R
import kotlinx.coroutines.launch

class SceneDialogAction(private val dialog: SceneDialog, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                dialog.requireActivity().showCommonDialog {
                    subtitle = dialog.getString(R.string.switch_scene)
                    onNegative = { dialog.lifecycleScope.launch { SceneSaveJob(dialog) } }
                }
            }
            else -> {
                // The value must be a Boolean; anything else throws a ClassCastException.
                if (value as Boolean) {
                    dialog.binding.scene1.collapse()
                    dialog.binding.scene2.collapse()
                    dialog.binding.scene3.collapse()
                }
            }
        }

    }
}
