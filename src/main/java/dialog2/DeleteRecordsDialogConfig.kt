/*
 * Fills a CommonDialog for confirming a chat mode change that can delete or keep records. The
 * title and message get the delete and keep strings at a fixed 18sp, converted to pixels from the
 * system font scale. The positive action is a LifecycleLaunchAction built from the dialog and
 * mode, while the negative one applies the mode and dismisses.
 */
package dialog2

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import com.dolly.ai.R

class DeleteRecordsDialogConfig(private val dialog: ChatModeDialog, private val mode: Int) :
    (CommonDialog) -> Unit {
    override fun invoke(c: CommonDialog) {
        c.subtitle = dialog.getString(R.string.mode_confirm_desc)

        c.title = SpannedString(SpannableStringBuilder().apply {
            // 18sp in pixels
            val span = AbsoluteSizeSpan((Resources.getSystem().displayMetrics.scaledDensity * 18 + 0.5f).toInt(), false)
            val spanStart = length
            append(dialog.getString(R.string.delete_records))
            setSpan(span, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        c.message = SpannedString(SpannableStringBuilder().apply {
            // Same pixel size as the title, so both strings render alike.
            val span = AbsoluteSizeSpan((18 * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt(), false)
            val spanStart = length
            append(dialog.getString(R.string.keep_records))
            setSpan(span, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        c.onPositive = LifecycleLaunchAction(dialog, mode)
        // Applies the mode before dismissing, so the change is made while the dialog still exists.
        c.onNegative = {
            dialog.applyChatMode(mode)
            dialog.dismissAllowingStateLoss()
        }
    }
}
