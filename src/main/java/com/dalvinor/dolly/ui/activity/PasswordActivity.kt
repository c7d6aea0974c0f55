/*
 * Change-password screen that shows the current customer's email and takes the old password, a new
 * one and its confirmation. Watchers on the three fields keep the submit button enabled only while
 * all three are filled, and each clears its own field's error as the user types. The submit click
 * checks the new password's format and length, then its match with the confirmation, and only then
 * runs passwordSubmitCoroutine on the lifecycle scope. The three error helpers share one styling
 * scheme, and applyBottomInset lifts the content above the keyboard with a spacer.
 */
package com.dalvinor.dolly.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.launchLoading
import app.ui.callbacks.passwordSubmitCoroutine
import app.chat.CustomerManager
import app.dolly.util.KeyboardUtil
import com.dalvinor.dolly.databinding.ActivityPasswordBinding
import app.ext.clicks
import java.util.regex.Pattern

class PasswordActivity : BaseActivity<ActivityPasswordBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        // Null when no customer is stored, which leaves the field empty.
        binding.email.text = CustomerManager.getCustomer()?.email
        binding.oldPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit re-evaluates the button and clears only this field's error, so an old
            // error disappears as soon as the user types.
            override fun afterTextChanged(editable: Editable?) {
                updateSubmitEnabled(this@PasswordActivity)
                setOldPasswordError(this@PasswordActivity, false)
            }
        })
        binding.newPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitEnabled(this@PasswordActivity)
                setNewPasswordError(false)
            }
        })
        binding.confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                updateSubmitEnabled(this@PasswordActivity)
                setConfirmPasswordError(false)
            }
        })
        binding.submit.clicks {
            KeyboardUtil.hideKeyboard(this)
            binding.newPassword.text.toString().let {
                // At least one letter and one digit
                val pattern = "^(?=.*[a-zA-Z])(?=.*\\d).+\$"
                val r = Pattern.compile(pattern)
                val m = r.matcher(it)
                 // Three cases raise the same error: no letter or no digit, more than 16
                 // characters, or fewer than 6. For example, 'abc12' fails on length and 'abcdefg'
                 // fails the pattern. A password whose only letters are outside a–z and A–Z also
                 // fails, even if it contains a digit.
                 if (!m.matches() || binding.newPassword.text.toString().length > 16 || binding.newPassword.text.toString().length < 6) {
                     setNewPasswordError(true)
                } else if (binding.newPassword.text.toString() != binding.confirmPassword.text.toString()) {
                    setConfirmPasswordError(true)
                } else {
                    // The old password is not checked on the device; the only rule for it is that
                    // it is non-empty, which the disabled button enforces.
                    lifecycleScope.launchLoading { passwordSubmitCoroutine(this@PasswordActivity) }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateSubmitEnabled(activity: PasswordActivity) {
            activity.binding.submit.isEnabled = !activity.binding.oldPassword.text.isNullOrEmpty()
                    && !activity.binding.newPassword.text.isNullOrEmpty()
                    && !activity.binding.confirmPassword.text.isNullOrEmpty()

        }

        @JvmStatic
        fun setOldPasswordError(activity: PasswordActivity, isError: Boolean) {
            activity.binding.errMsgOld.isVisible = isError
            activity.binding.icErrorOld.isVisible = isError
            activity.binding.oldLine.setBackgroundColor(
                if (isError) Color.parseColor("#F44646") else Color.WHITE
            )

            activity.binding.oldPassword.setTextColor(
                if (isError) Color.parseColor("#F44646") else Color.WHITE
            )
        }
    }

    /**
     * Passing false sets both colours to white, not to any colour defined in the layout.
     */
    fun setNewPasswordError(isError: Boolean) {
        binding.errMsgNew.isVisible = isError
        binding.icErrorNew.isVisible = isError
        binding.newLine.setBackgroundColor(
            if (isError) Color.parseColor("#F44646") else Color.WHITE
        )

        binding.newPassword.setTextColor(
            if (isError) Color.parseColor("#F44646") else Color.WHITE
        )

    }

    fun setConfirmPasswordError(isError: Boolean) {
        binding.errMsgConfirm.isVisible = isError
        binding.icErrorConfirm.isVisible = isError
        binding.confirmLine.setBackgroundColor(
            if (isError) Color.parseColor("#F44646") else Color.WHITE
        )

        binding.confirmPassword.setTextColor(
            if (isError) Color.parseColor("#F44646") else Color.WHITE
        )
    }

    /**
     * Same spacer rule as the feedback screen: keyboard inset minus submit height minus navigation
     * bar inset, never below 0.
     */
    override fun applyBottomInset(v: View, insetsCompat: WindowInsetsCompat) {
        super.applyBottomInset(v, insetsCompat)
        val imeInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        val h = imeInsets.bottom
        val navigationBars = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navigationHeight = navigationBars.bottom
        val spaceLayoutParams = binding.space.layoutParams as ViewGroup.MarginLayoutParams
        val spaceHeight = h - binding.submit.height - navigationHeight
        spaceLayoutParams.height = if (spaceHeight < 0) 0 else spaceHeight
        binding.space.layoutParams = spaceLayoutParams
    }
}
