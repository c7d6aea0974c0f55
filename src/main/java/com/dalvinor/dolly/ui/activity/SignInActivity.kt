/*
 * Runs the sign-in screen. It draws the window edge to edge, builds a styled title and an
 * agreement line with two tappable links, and opens a contact page at once when started with the
 * "contact" extra. Login goes through LoginViewModel: tapping phone calls guestLogin only while
 * the agreement text is selected. Each value from loginEvents then sends the stored Firebase token
 * if there is one, opens ModifyInfoActivity or MainActivity based on the stored customer name, and
 * finishes this screen.
 */
package com.dalvinor.dolly.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.UiThread
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import app.event.EventLoggerHolder
import app.base.BaseActivity
import app.chat.CustomerManager
import com.dalvinor.dolly.databinding.ActivitySignInBinding
import com.dolly.ai.R
import dialog2.CommonLoadingDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import network.SharedState
import app.store.AppStore
import app.viewmodel.LoginViewModel
import app.ext.onClick
import app.base.startActivity

class SignInActivity : BaseActivity<ActivitySignInBinding>() {

    /**
     * Created lazily and scoped to this activity, so it survives configuration changes.
     */
    private val viewModel by viewModels<LoginViewModel>()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.run {

            // Draw the content behind transparent status and navigation bars
            val window = getWindow()
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // This call replaces the flags set above rather than adding to them, so the decor ends
            // with only LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN.
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);

            // Bold log_in on the first line, then grey using and bold different on the second.
            title.text = SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.log_in), StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\n")
                append(getString(R.string.using), ForegroundColorSpan(Color.parseColor("#FF9E9E9E")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ")
                append(getString(R.string.different), StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })

            if (intent.getBooleanExtra("contact", false)) {
                // Prefers the cached value and falls back to the contact URL from system params
                // when it is null or empty; if both are null, no page opens.
                var url: String? = SharedState.cachedValue
                if (url.isNullOrEmpty()) url = AppStore.systemParams?.contactUsUrl
                url?.also {
                    val title = getString(R.string.contact_us)
                    startActivity<LinkActivity>("title" to title, "url" to it)
                }
            }

            agreement.text = SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.agree_to))
                append(" ")
                // The start is `length` read before the append, and the end is the builder's
                // length after it, because arguments are evaluated left to right. For example,
                // with 9 characters so far and a 16-character label, the span covers 9 to 25.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val title = getString(R.string.terms_of_service)

                        startActivity<LinkActivity>("title" to title, "url" to "https://www.app.example/user-policy.html")
                    }

                    // Sets only the colour without calling super, so the default link underline is
                    // not drawn.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = "#FFA5ABFE".toColorInt()
                    }
                }, length, append(getString(R.string.terms_of_service)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(getString(R.string.andspace))
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val title = getString(R.string.privacy)

                        startActivity<LinkActivity>("title" to title, "url" to "https://www.app.example/privacy-policy.html")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = "#FFA5ABFE".toColorInt()
                    }
                }, length, append(getString(R.string.privacy)).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
            // Without this movement method the ClickableSpans do not receive taps.
            agreement.movementMethod = LinkMovementMethod.getInstance()
            // The selected state works as the agreement checkbox that the phone button checks.
            agreement.onClick {
                it.isSelected = !it.isSelected
            }

            lifecycleScope.launch {
                // Every emitted value counts as a finished login. collectLatest cancels an
                // unfinished block if a newer value arrives.
                viewModel.loginEvents.collectLatest {

                    if (AppStore.firebaseToken.isNotEmpty()) {
                        // Runs outside lifecycleScope, which is cancelled once finish() destroys
                        // this activity.
                        EventLoggerHolder.launch {
                            CustomerManager.updateUserInfo(
                                fcmToken = AppStore.firebaseToken,
                            )
                        }
                    }

                    // A null customer or an empty name sends the user to fill in their profile
                    // first.
                    if (AppStore.customer?.name.isNullOrEmpty()) {
                        startActivity<ModifyInfoActivity>()
                    } else {
                        startActivity<MainActivity>()
                    }
                    finish()
                }
            }

            phone.onClick {
                // Taps are ignored until the agreement text has been selected.
                if (agreement.isSelected) viewModel.guestLogin()
            }

            email.onClick { startActivity<EmailSignInActivity>() }
        }
    }

    @UiThread
    override fun showLoading() {
        // Any exception while building or showing the dialog is swallowed.
        runCatching {
            // Because runCatching is inline, this return leaves showLoading and no second dialog
            // is created.
            if (loadingDialog?.isShowing == true) return
            CommonLoadingDialog(this).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }.also { loadingDialog = it }
        }
    }
}
