/*
 * Clickable span for the terms text in EighteenPlusDialog. A tap opens LinkActivity with the terms
 * title and user policy page passed as "title" and "url" extras. The span is drawn in a fixed
 * color.
 */
package dialog2

import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import com.dalvinor.dolly.ui.activity.LinkActivity
import com.dolly.ai.R

class TermsLinkSpan(
    private val owner: EighteenPlusDialog,
) : ClickableSpan() {
    override fun onClick(view: View) {
        owner.startActivity(
            android.content.Intent(
                owner.context,
                LinkActivity::class.java,
            ).putExtras(
                bundleOf(
                    "title" to owner.getString(R.string.terms_of_service),
                    "url" to "https://www.policy-site.example/user-policy.html",
                ),
            ),
        )
    }

    override fun updateDrawState(ds: android.text.TextPaint) {
        // Only the color is set, and super is not called, so the default link underline is not
        // drawn.
        ds.color = Color.parseColor("#FFA5ABFE")
    }
}
