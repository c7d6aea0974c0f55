/*
 * Lets the user enter an email and password to bind, with a show/hide password toggle. When the
 * observed customer already has an email, the form is locked and shows that email with a masked
 * password. The bind button is enabled only while both fields are non-empty. A click checks the
 * password before bindEmail runs under launchLoading.
 */
package dialog2

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.base.launchLoading
import app.base.showMessageRes
import app.chat.observeCustomer
import app.ext.gone
import app.ext.onClick
import com.dalvinor.dolly.databinding.DialogEmailBinding
import com.dolly.ai.R
import java.util.regex.Pattern

internal class EmailDialog : BaseDialogFragment<DialogEmailBinding>() {

    override fun initViews() {
        observeCustomer {
            // Only a non-empty email locks the form; an empty one leaves every field editable.
            if (it.email.isNotEmpty()) {
                binding.email.isEnabled = false
                binding.bindButton.isEnabled = false
                binding.password.isEnabled = false
                binding.email.setText(it.email)
                binding.passwordLayout.isEnabled = false
                binding.eyeIcon.gone()
                binding.password.setText("********")
            }
        }
        with(binding) {
            eyeIcon.isSelected = true
            close.onClick {
                dismissAllowingStateLoss()
            }
            eyeIcon.onClick {
                eyeIcon.isSelected = !eyeIcon.isSelected
                // The current input type decides the direction, not the icon's selected state: a
                // visible password becomes hidden, and anything else becomes visible.
                if (password.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    password.inputType =
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                } else {
                    password.inputType =
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                password.setSelection(password.length())
            }
            email.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Each watcher checks its own new text and reads the other field, so the
                    // button follows both fields whichever one changes.
                    bindButton.isEnabled = !s.isNullOrEmpty() && !password.text.isNullOrEmpty()
                }
            })
            password.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    bindButton.isEnabled = !s.isNullOrEmpty() && !email.text.isNullOrEmpty()
                }
            })
            bindButton.onClick {
                val email = binding.password.text.toString()
                val pattern: Pattern =
                    Pattern.compile("^(?=.*[a-zA-Z])(?=.*\\d).+$") // 至少包含两种类型的字符，并且可以包含特殊字符
                // The check runs on the password field's text, which needs a letter, a digit and 6
                // to 16 characters. For example, "abc123" passes, while "abcdef" only shows the
                // message.
                if (!pattern.matcher(email).matches() || binding.password.text.toString().length > 16 || binding.password.text.toString().length < 6) {
                    showMessageRes(R.string.password_length_requirements)
                    return@onClick
                }
                lifecycleScope.launchLoading { bindEmail() }
            }
        }
    }
}
