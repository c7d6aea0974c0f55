/*
 * Two-button confirmation dialog whose texts and callbacks are set as plain properties before
 * showing, usually through showCommonDialog. onCreate inflates the layout, wires each button to
 * run its callback and then dismiss, and copies the texts into the views. onStart then stretches
 * the window to full width over a transparent background.
 */
package dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.DialogCommonBinding

class CommonDialog(context: Context) : Dialog(context) {

    /**
     * Public so callers can reach the views directly; the layout is inflated on first access.
     */
    val binding: DialogCommonBinding by lazy {
        DialogCommonBinding.inflate(layoutInflater)
    }

    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    // Its own JVM setter name, so it does not override Dialog.setTitle.
    @set:JvmName("setLeftButtonText")
    var title: CharSequence? = null
    /**
     * Becomes the right button's label, while title becomes the left button's label.
     */
    var message: CharSequence? = null

    var subtitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.leftBtn.setOnClickListener(ClickListenerAdapter {
            onPositive?.invoke()
            dismiss()
        })

        binding.rightBtn.setOnClickListener(ClickListenerAdapter {
            onNegative?.invoke()
            dismiss()
        })

        // Texts are copied only once, when the dialog is first created, so changing these
        // properties after show() leaves the views as they were.
        title?.let { binding.leftBtn.text = it }
        message?.let { binding.rightBtn.text = it }
        subtitle?.let { binding.body.text = it }
    }

    override fun onStart() {
        super.onStart()
        (window ?: return).apply {
            // Width matches the screen and height follows the content; the transparent background
            // and navigation bar let the layout's own shape show through.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            navigationBarColor = context.getColor(android.R.color.transparent)
        }
    }
}

/**
 * Builds a CommonDialog, lets config set its texts and callbacks, then shows it.
 */
fun Context.showCommonDialog(config: CommonDialog.() -> Unit) {
    CommonDialog(this).apply(config).show()
}
