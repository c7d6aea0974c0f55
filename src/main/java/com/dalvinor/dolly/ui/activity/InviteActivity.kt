/*
 * Shows the user's invite code from CustomerManager.shareData alongside two HTML-formatted text
 * blocks, and wires three buttons. The code-copy button works locally with a toast, while the
 * other two hand the activity to coroutine callbacks that run in lifecycleScope.
 */
package com.dalvinor.dolly.ui.activity

import android.os.Bundle
import android.text.Html
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.chat.CustomerManager
import app.dolly.util.DollyUtils
import app.ui.callbacks.inviteCopyCoroutine
import app.ui.callbacks.inviteNowCoroutine
import app.ext.onClick
import app.ext.fitStatusBar
import com.dalvinor.dolly.databinding.ActivityInviteBinding
import com.dolly.ai.R
import kotlinx.coroutines.launch

class InviteActivity : BaseActivity<ActivityInviteBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.image.fitStatusBar()
        binding.icBack.onClick {
            goBack()
        }
        // When shareData or its inviteCode is null, the view is given null and shows no text.
        binding.code.text = CustomerManager.shareData?.inviteCode
        // FROM_HTML_MODE_LEGACY keeps the markup inside the string resources rendered as styled
        // text rather than shown as raw tags.
        binding.activityRules.text = Html.fromHtml(
            getString(R.string.activity_rules_detail),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding.participate.text = Html.fromHtml(
            getString(R.string.invitation_steps),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding.copyCode.onClick {
            // Null and empty codes both take the failure branch, so the success toast appears only
            // after a non-empty code was passed to copyTextSafely.
            if (!CustomerManager.shareData?.inviteCode.isNullOrEmpty()) {
                CustomerManager.shareData?.inviteCode?.let {
                    DollyUtils.copyTextSafely(it)
                }
                showToast(getString(R.string.copy_successful))
            } else {
                showToast(getString(R.string.copy_failed))
            }
        }
        binding.copy.onClick {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the
            // callback must not rely on finishing after the screen closes.
            lifecycleScope.launch {
                inviteCopyCoroutine(this@InviteActivity)
            }
        }
        binding.invite.onClick {
            lifecycleScope.launch {
                inviteNowCoroutine(this@InviteActivity)
            }
        }
    }
}
