/*
 * Shows one message-center entry passed in the intent: it fills the text fields, turns each
 * bracketed URL in the body into an HTML link through LinkTagReplacer, renders the body as HTML
 * and then asks the server to mark the message read.
 */
package com.dalvinor.dolly.ui.activity

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.base.BaseActivity
import app.ext.fitStatusBar
import com.dalvinor.dolly.databinding.ActivityMsgDetailBinding
import com.dalvinor.dolly.model.MsgCenter
import kotlinx.coroutines.launch
import app.ext.onClick

class MsgDetailActivity : BaseActivity<ActivityMsgDetailBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.onClick {
            goBack()
        }
        // With no extra, only the back button is wired and markRead is never sent.
        val msg = intent.getParcelableExtra<MsgCenter>("msg_detail")
        if (msg != null) {
            binding.title.text = msg.title
            binding.time.text = msg.time
            binding.feedbackDetail.text = msg.reportContent
            // Only http or https URLs made of word characters, dots, slashes and hyphens match, so
            // a URL containing ? or & stays plain text.
            val pattern = "\\[(https?://[\\w./-]+)]".toPattern()
            val content = msg.content
            // Replace every bracketed URL with an HTML link
            val firstMatch = pattern.toRegex().find(content)
            val content2 = if (firstMatch != null) {
                val sb = StringBuilder(content.length)
                var start = 0
                var match: MatchResult = firstMatch
                do {
                    sb.append(content, start, match.range.first)
                    sb.append(LinkTagReplacer(match))
                    start = match.range.last + 1
                    // When there is no further match, start already points past the last match, so
                    // the tail is copied below.
                    match = match.next() ?: break
                } while (start < content.length)
                if (start < content.length) {
                    sb.append(content, start, content.length)
                }
                sb.toString()
            } else {
                content
            }.replace("\r\n", "<br>")
            binding.content.text = Html.fromHtml(content2, Html.FROM_HTML_MODE_LEGACY)
            // Without this, taps on the generated anchors would not open the links.
            binding.content.movementMethod = LinkMovementMethod.getInstance()
            lifecycleScope.launch {
                ApiClient.service.markRead(mapOf("id" to msg.msgId))
            }
        }
    }

    object LinkTagReplacer : (MatchResult) -> CharSequence {
        override fun invoke(matchResult: MatchResult): CharSequence {
            var content = matchResult.value
            // Strip the surrounding square brackets
            if (content.length >= "[".length + "]".length &&
                content.startsWith("[") &&
                content.endsWith("]")
            ) {
                content = content.substring("[".length, content.length - "]".length)
            }
            return "<a href=\"" + content + "\" style=\"color:#0000FF;\">" + content + "</a>"
        }
    }
}
