/*
 * Clamps a numeric EditText when it loses focus, with field as the lower bound and 1000 as the
 * upper bound. Either correction shows toastMsg, and the keyboard is hidden afterwards.
 */
package app.ui.callback

import android.view.View
import android.widget.EditText
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import app.dolly.util.KeyboardUtil

class EditTextFocusListener(
    private val editText: EditText,
    private val field: Int,
    private val activity: GenerateActivity,
    private val toastMsg: String // Toast message when invalid input is detected
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val host = activity
        if (hasFocus) return

        val text = editText.text.toString()
        // Empty or non-numeric text falls back to field, so it passes both checks with no toast
        // and the text is left unchanged. With field 1, "0" is reset to "1".
        val num = text.toIntOrNull() ?: field

        when {
            num < field -> {
                host.showToast(toastMsg)
                editText.setText(field.toString()) // Reset to the minimum
            }
            num > 1000 -> {
                host.showToast(toastMsg)
                editText.setText("1000")
            }
        }
        
        KeyboardUtil.hideKeyboard(host)
    }
}
