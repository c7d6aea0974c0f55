/*
 * Callback for ScenesDialog that acts by kind. Kind 0 fills a CommonDialog with the switch-scene
 * texts and a deferred negative action; any other kind reads its argument as a Boolean and, when
 * true, deselects scene slots 1, 2 and 4.
 */
package dialog2

import app.ui.callbacks.DeferredAction
import com.dolly.ai.R

class ScenesDialogLambda(private val dialog: ScenesDialog, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                (p1 as CommonDialog).apply {
                    subtitle = dialog.getString(R.string.switch_scene)
                    message = dialog.getString(R.string.switch2)
                    onNegative = DeferredAction(dialog, 3)
                }
            }
            else -> {
                if (p1 as Boolean) {
                    dialog.binding.scene1.deselect()
                    dialog.binding.scene2.deselect()
                    dialog.binding.scene4.deselect()
                }
            }
        }
    }
}
