/*
 * Renders an intro string as one styled line: the localized R.string.intro_ prefix in bold white,
 * then the item text. The item text is appended after the spans are set, so it keeps the view's
 * default style.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ItemCharacterIntroBinding
import com.dolly.ai.R
import app.util.appContext

class CharacterIntroDelegate : BaseBindingAdapter<String, ItemCharacterIntroBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        holder.binding.intro.apply {
            val string = SpannableStringBuilder()
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The builder is empty here, so this start and colorStart are both 0.
            val start = string.length
            val colorSpan = ForegroundColorSpan(Color.WHITE)
            val colorStart = string.length
            string.append(appContext().getString(R.string.intro_))
            // With INCLUSIVE_EXCLUSIVE, text appended at the end falls outside the span, so the
            // item text stays unbolded and uncoloured.
            string.setSpan(colorSpan, colorStart, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            string.setSpan(boldSpan, start, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            string.append(item)
            // Hands the view an immutable copy of the built text.
            setText(SpannedString(string))
        }
    }
}
