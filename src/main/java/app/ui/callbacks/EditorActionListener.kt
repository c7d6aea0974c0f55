/*
 * Handles the keyboard Done action for a screen or field passed in as target, with type choosing
 * the behaviour. Returning true marks Done as handled; any other action returns false so the view
 * keeps its default handling.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.dalvinor.dolly.ui.activity.FindActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity

class EditorActionListener(private val target: KeyEvent.Callback, private val type: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Type 0 needs a FindActivity as target, any other type an EditText.
        return when(type){
            0 -> with(target as FindActivity){
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    w()
                    true
                }else false
            }
            else -> with(target as EditText){
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    clearFocus()
                    true
                }else false
            }
        }
    }
}
