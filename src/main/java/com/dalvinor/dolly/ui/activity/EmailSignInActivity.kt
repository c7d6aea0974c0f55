/*
 * Runs the email and password sign-in screen. It draws behind the system bars, enables login only
 * while both fields hold non-blank text, and hands credential or guest login to LoginViewModel.
 * The credential login's Job is kept in the view model's emailJob, so a click while that Job is
 * active launches EmailLoginWaitCoroutine instead of a second request. Results arrive through
 * loginEvents, which the activity collects to choose the next screen before finishing itself.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.UiThread
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.base.launchLoading
import app.chat.CustomerManager
import app.viewmodel.EmailLoginWaitCoroutine
import app.viewmodel.EmailLoginRequestCoroutine
import app.viewmodel.LoginViewModel
import com.dalvinor.dolly.databinding.ActivityEmailBinding
import com.dolly.ai.R
import dialog2.CommonLoadingDialog
import app.ext.onClick
import kotlinx.coroutines.launch

class EmailSignInActivity : BaseActivity<ActivityEmailBinding>() {

    companion object {

        private const val requestCode = 0

        fun updateSubmitButton(emailSignInActivity: EmailSignInActivity) {
            emailSignInActivity.binding.login.run {
                val email = emailSignInActivity.binding.email.text
                val pw = emailSignInActivity.binding.password.text
                isEnabled = !email.isNullOrBlank() && !pw.isNullOrBlank()
            }
        }
    }

    /**
     * Obtained with viewModels(), so it belongs to this activity and outlives configuration
     * changes, which keeps emailJob across a rotation.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * In the window block the second systemUiVisibility assignment replaces the first, so the
     * flags in effect are LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN. Both bar colours end up
     * transparent.
     */
    override fun initViews(savedInstanceState: Bundle?) {

        // 设置透明状态栏
        window.run {
            // 清除半透明状态栏
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 设置系统UI可见性，以便内容显示到状态栏后面
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // 启用绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置状态栏颜色为透明
            statusBarColor = Color.TRANSPARENT

            // 清除半透明导航栏
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // 设置系统UI可见性，以便内容显示到导航栏后面
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // 启用绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置导航栏颜色为透明
            navigationBarColor = Color.TRANSPARENT
        }


        // Builds two lines: a bold greeting, then the enter_your text in opaque grey, a space and
        // the bold account text.
        binding.title.text = buildSpannedString {
            bold {
                append(getString(R.string.hello))
            }
            append('\n')
            color(Color.parseColor("#FF9E9E9E")) {
                append(getString(R.string.enter_your))
            }
            append(" ")
            bold {
                append(getString(R.string.account))
            }
        }

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton(this@EmailSignInActivity)
            }

        })

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton(this@EmailSignInActivity)
            }

        })
        binding.login.onClick {
            viewModel.run {
                val email = binding.email.text.toString()
                val pw = binding.password.text.toString()
                // While an earlier credential login is still running, clicks launch
                // EmailLoginWaitCoroutine instead of a second EmailLoginRequestCoroutine; emailJob is
                // replaced only when no login is active.
                if (emailJob?.isActive == true) {
                    launchLoading(viewModelScope, EmailLoginWaitCoroutine(this))
                } else {


                    // The Job returned by launchLoading is kept so the next click can test
                    // isActive; once it completes, a click starts a fresh request with the current
                    // field text.
                    emailJob = launchLoading(
                        viewModelScope,
                        EmailLoginRequestCoroutine(email, pw, this)
                    )
                }
            }
        }
        binding.phone.onClick {
            viewModel.guestLogin()
        }

        // isSelected means the password is currently shown, so a selected state masks it again and
        // an unselected one reveals it; then the flag and icon flip. Starting unselected, the
        // first tap shows plain text and sets password_looking.
        binding.passwordHindState.onClick {
            binding.run {
                if (passwordHindState.isSelected) {
                    password.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // Puts the caret back at the end of the text after the transformation method is
                // swapped.
                password.setSelection(password.text?.length ?: 0)

                passwordHindState.isSelected = !passwordHindState.isSelected
                val drawable = if (passwordHindState.isSelected) {
                    R.drawable.password_looking
                } else {
                    R.drawable.password_hinding
                }
                passwordHindState.setImageResource(drawable)
            }
        }

        lifecycleScope.launch {
            viewModel.loginEvents.collect {
                // With no stored customer the event is dropped and the screen stays open.
                val customer = CustomerManager.getCustomer() ?: return@collect
                // An empty name sends the user to ModifyInfoActivity first, and any other name
                // goes straight to MainActivity; both intents carry an empty extras bundle.
                if (customer.name.isEmpty()) {
                    val intent = Intent(this@EmailSignInActivity, ModifyInfoActivity::class.java)
                    intent.putExtras(
                        bundleOf()
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(this@EmailSignInActivity, MainActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                        )
                    )
                    startActivity(intent)
                }
                // Finishing after either start keeps the sign-in screen out of the back stack.
                finish()
            }
        }
    }

    @UiThread
    override fun showLoading() {
        // runCatching swallows any failure while building or showing the dialog. The early return
        // leaves an already showing dialog in place rather than stacking a second one.
        runCatching {
            if (loadingDialog?.isShowing == true) {
                return
            }
            val dialog = CommonLoadingDialog(this)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // Stored only after show() returns, so the check above sees it on the next call.
            loadingDialog = dialog
        }
    }

}
