/*
 * Packs two unrelated callbacks into one class, with mode deciding what the untyped fields hold.
 * Mode 0 treats them as a popup, a message and the characters activity. Any other mode treats them
 * as a scene dialog, a scenario and a scene layout, and also uses the invocation argument.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.widget.PopupWindow
import app.model.BaseMessage
import app.model.ReceivedTextMessage
import com.dalvinor.dolly.model.Scenario
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.widget.SceneLayout
import com.dolly.ai.R
import dialog2.CommonDialog
import dialog2.SceneDialog
import dialog2.SceneUnlockLauncher

class MultiActionHandler(
    private val one: Any,
    private val two: Any,
    private val three: KeyEvent.Callback,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The casts are unchecked in advance, so fields that do not match the mode fail with
        // ClassCastException when invoked.
        when (mode) {
            0 -> {
                val window = one as PopupWindow
                val message = two as BaseMessage
                val activity = three as CharactersActivity

                window.dismiss()
                // Only received text messages are translated; the popup is closed for every
                // message type.
                if (message is ReceivedTextMessage) activity.viewModel.translate(message)
            }
            else -> {
                // The argument is the dialog being configured, so this branch only sets its texts
                // and negative action.
                val builder = p1 as CommonDialog
                val scenario = two as Scenario
                val dialog = one as SceneDialog
                val layout = three as SceneLayout

                builder.subtitle = dialog.getString(R.string.unlock_scene, scenario.point)
                builder.message = dialog.getString(R.string.unlock)
                builder.onNegative = SceneUnlockLauncher(dialog, scenario, layout)
            }
        }
    }
}
