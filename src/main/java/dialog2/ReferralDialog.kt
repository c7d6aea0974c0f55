/*
 * Referral-code entry dialog: if share data already holds a bound code, it shows that code
 * read-only with a bound-state tip; otherwise it opens the keyboard and enables confirm only for
 * exactly eight characters. Confirm hides the keyboard and submits through submitReferralCode in
 * the view lifecycle's scope.
 */
package dialog2

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.base.launchLoading
import app.chat.CustomerManager
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.DialogReferralBinding
import com.dolly.ai.R

class ReferralDialog : BaseDialogFragment<DialogReferralBinding>() {

    var onSuccess: (() -> Unit)? = null

    override fun initViews() {
        binding.close.setOnClickListener(ClickListenerAdapter {
            dismissAllowingStateLoss()
        })

        val shareData = CustomerManager.shareData
        val inviteUserCode = shareData?.inviteUserCode ?: ""

        // Confirm starts disabled and the text watcher is attached only later, so filling in an
        // already bound code below never enables it.
        binding.confirm.isEnabled = false
        binding.etCode.isEnabled = inviteUserCode.isEmpty()
        if (inviteUserCode.isNotEmpty()) {
            binding.etCode.setText(inviteUserCode)
            binding.tip.text = getString(R.string.tip_referral_bound)
            binding.tip.helper.apply {
                setTextColor(Color.parseColor("#2B2F61"))
                // 10dp in pixels
                radius = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                update()
                refresh()
            }
            binding.tip.setTextColor(Color.WHITE)
        }

        if (binding.etCode.isEnabled) {
            // bring up the keyboard for code entry
            binding.etCode.post {
                binding.etCode.requestFocus()
                val manager = binding.etCode.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.showSoftInput(binding.etCode, 0)
            }
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // The length is checked without trimming, so "ABCDEFG " (eight characters with a
                // trailing space) enables confirm, but the trimmed check at submit turns it into
                // seven characters and rejects it.
                binding.confirm.isEnabled = text.length == 8
            }
        })

        binding.confirm.setOnClickListener(ClickListenerAdapter {
            val editText = binding.etCode
            // hide the soft keyboard before submitting
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                editText.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                // Any exception from hiding the keyboard is ignored, so submission still goes
                // ahead.
                try {
                    val manager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(editText.windowToken, 0)
                } catch (e: Exception) {
                }
            }

            val code = binding.etCode.text.toString().trim()
            if (code.length != 8) {
                return@ClickListenerAdapter
            }
            viewLifecycleOwner.lifecycleScope.launchLoading {
                submitReferralCode(code)
            }
        })
    }
}
