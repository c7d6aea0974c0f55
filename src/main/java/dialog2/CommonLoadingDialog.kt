/*
 * Loading overlay with no buttons or callbacks of its own; callers show and dismiss it. onCreate
 * inflates the layout, and onStart turns the window into a transparent sheet that can draw behind
 * the system bars.
 */
package dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.dalvinor.dolly.databinding.DialogCommonLoadingBinding

class CommonLoadingDialog(context: Context) : Dialog(context) {

    private val binding: DialogCommonLoadingBinding by lazy {
        DialogCommonLoadingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        (window ?: return).apply {
            // Unlike CommonDialog, both dimensions match the parent, so the overlay covers the
            // whole screen rather than only a content-height strip.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            navigationBarColor = context.getColor(android.R.color.transparent)
        }
    }
}
