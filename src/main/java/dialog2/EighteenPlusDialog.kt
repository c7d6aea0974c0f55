/*
 * Shows a full-screen agreement dialog that can't be cancelled, with tappable terms and privacy
 * links. The confirm control records the flag in AppStore and its preferences, and the close
 * control ends the process. onCreateDialog supplies the Dialog with FullScreenDialogTheme.
 * initViews then draws the window edge to edge with transparent system bars, builds the linked
 * text and wires the two buttons.
 */
package dialog2

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.edit
import app.base.BaseDialogFragment
import com.dalvinor.dolly.databinding.DialogEighteenBinding
import com.dolly.ai.R
import app.ext.onClick
import app.store.AppStore

class EighteenPlusDialog : BaseDialogFragment<DialogEighteenBinding>() {
    override val dialogHeight get() = WindowManager.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Without this, the back key or an outside tap would dismiss the dialog without either
        // choice being made.
        isCancelable = false

        // 沉浸式
        dialog?.window?.let { window ->
            // 状态栏 & 导航栏设透明
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT

            // 状态栏使用深色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // insetsController is nullable, so the appearance is set only when a controller
                // exists; passing the same flag as value and mask switches on only the
                // light-status-bar bit, which gives dark icons.
                window.insetsController?.let {
                    it.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else {
                // ORing into the existing visibility keeps any flags already set while adding dark
                // status-bar icons.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // 关闭导航栏对比度遮罩
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }

            // 内容可延伸到系统栏区域
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // With false, content draws under the status and navigation bars, so the layout
                // itself must handle insets.
                window.setDecorFitsSystemWindows(false)
            } else {
                // The flags ORed in below are the pre-R way to let the layout extend behind both
                // system bars.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )
            }

            // 全宽
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        }

        // Clickable spans only receive taps when LinkMovementMethod is set.
        binding.content.movementMethod = LinkMovementMethod.getInstance()
        // Each span covers just the text appended after start is captured; e.g. if agree_to plus
        // the space is 9 chars and terms is 16, terms spans 9 to 25.
        binding.content.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.agree_to))
            append(" ")

            val terms = TermsLinkSpan(this@EighteenPlusDialog)
            var start = length
            append(getString(R.string.terms_of_service))
            // INCLUSIVE_EXCLUSIVE lets text inserted at the span start join it but not text at its
            // end.
            setSpan(terms, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            append(getString(R.string.andspace))

            val privacy = PrivacyLinkSpan(this@EighteenPlusDialog)
            start = length
            append(getString(R.string.privacy))
            setSpan(privacy, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        binding.confirmButton.onClick {
            // The in-memory flag and the persisted "eighteenEnable" key are set together; prefs!!
            // throws if prefs is still null.
            AppStore.eighteenEnabled = true
            AppStore.prefs!!.edit { putBoolean("eighteenEnable", true) }
            // The state-loss variant avoids an exception if the host state was already saved.
            dismissAllowingStateLoss()
        }

        binding.close.onClick {
            // Ends the whole process, not just this dialog.
            System.exit(0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.FullScreenDialogTheme)
    }
}
