/*
 * Handles two callbacks for the scene unlock dialog, chosen by mode. Mode 0 fills in a
 * CommonDialog's subtitle, message and negative action. Any other mode reads the value as a
 * checked flag and unchecks three sibling options.
 */
package dialog2

import app.ui.callbacks.DispatchingTask
import com.dolly.ai.R

class CommonDialogCallback(
    private val owner: SceneUnlockDialog,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 needs a CommonDialog here; any other value throws ClassCastException.
                val dialog = value as CommonDialog
                dialog.subtitle = owner.getString(R.string.switch_scene)
                dialog.message = owner.getString(R.string.switch2)
                dialog.onNegative = DispatchingTask(owner, 4)
            }
            // Once this option is checked, the other options are unchecked
            else -> if (value as Boolean) {
                owner.binding.firstOption.uncheck()
                owner.binding.secondOption.uncheck()
                owner.binding.fourthOption.uncheck()
            }
        }
    }
}
