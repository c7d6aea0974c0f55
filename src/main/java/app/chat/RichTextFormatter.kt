/*
 * Turns chat message text with lightweight markup into styled Android text. formatMessage splits
 * the text with one regex into quoted, starred, double-starred, triple-backtick and plain runs. It
 * hands each run to appendStyled with colors and italics taken from a MsgFont. appendStyled
 * appends the run and spans only the new characters, so runs keep their own styles. withAlpha
 * turns a percentage into the alpha byte of a packed ARGB color.
 */
package app.chat

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.dalvinor.dolly.model.MsgFont
import java.util.regex.Pattern

object RichTextFormatter {

    /**
     * Default style values: dialogue, description and other text share one color, with a lighter
     * background and description italics off.
     */
    @JvmField
    val defaultMsgFont: MsgFont = MsgFont(
        desI = false,
        diaC = "#2B2F61",
        desC = "#2B2F61",
        otherC = "#2B2F61",
        bgC = "#CED0EC",
    )

    /**
     * Built once, on first use.
     */
    val colorPalette: List<String> by lazy {
        listOf(
            "#FFFFFF",
            "#CED0EC",
            "#A5ABFE",
            "#616AD0",
            "#2B2F61",
            "#9C775F",
            "#5C3B1E"
        )
    }

    @JvmStatic
    fun appendStyled(sb: SpannableStringBuilder, text: String, color: Int, italic: Boolean, fontSizeSp: Float, bold: Boolean) {
        // The StyleSpan numbers are the Typeface style constants: 3 bold italic, 1 bold, 2 italic,
        // 0 normal. The size is read as dp because the second argument is true.
        val spans = arrayOf<Any>(
            ForegroundColorSpan(color),
            StyleSpan(
                if (bold && italic) 3
                else if (bold) 1
                else if (italic) 2
                else 0
            ),
            AbsoluteSizeSpan(fontSizeSp.toInt(), true)
        )

        val start = sb.length
        sb.append(text)

        var i = 0
        while (i < spans.size) {
            // Each span starts at the old end, so earlier text keeps its own styles.
            sb.setSpan(spans[i], start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            i++
        }
    }

    @JvmStatic
    fun formatMessage(text: String, msgFont: MsgFont, fontSizeSp: Float, showTag: Boolean): SpannedString {
        // Single-star is tried before double-star, but it cannot match "**x**" because its content
        // may not begin with a star. Example: "Hi *waves*" gives a plain run "Hi " and an italic
        // run "waves". A lone star or backtick matches no alternative and is dropped.
        val pattern = Pattern.compile("[“”\"„“]([^“”\"„“]+)[“”\"„“]|\\*([^*]+)\\*|\\*\\*([^*]+)\\*\\*|```([^`]+)```|([^“”\"„“*`]+)")
        val matcher = pattern.matcher(text)
        val sb = SpannableStringBuilder()

        // A failure (e.g. an invalid color) keeps the text styled so far.
        runCatching {
            while (matcher.find()) {
                val matchQuote = matcher.group(1)
                val matchItalic = matcher.group(2)
                val matchBold = matcher.group(3)
                val matchCode = matcher.group(4)
                val matchNormal = matcher.group(5)

                when {
                    matchQuote != null -> {
                        // Whatever quote marks were used, the output always shows straight quotes.
                        val quoted = "\"$matchQuote\""
                        appendStyled(sb, quoted, Color.parseColor(msgFont.diaC), msgFont.diaI, fontSizeSp, true)
                    }

                    matchItalic != null -> {
                        // showTag keeps the asterisks visible around the italic run.
                        val text2 = if (showTag) "*$matchItalic*" else matchItalic
                        appendStyled(sb, text2, Color.parseColor(msgFont.desC), msgFont.desI, fontSizeSp, false)
                    }

                    matchBold != null -> {
                        appendStyled(sb, matchBold, Color.parseColor(msgFont.otherC), msgFont.otherI, fontSizeSp, true)
                    }

                    matchCode != null -> {
                        appendStyled(sb, matchCode, Color.parseColor(msgFont.otherC), msgFont.otherI, fontSizeSp, false)
                    }

                    matchNormal != null -> {
                        appendStyled(sb, matchNormal, Color.parseColor(msgFont.otherC), msgFont.otherI, fontSizeSp, false)
                    }
                }
            }
        }

        return SpannedString(sb)
    }

    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int {
        // The value is a percentage, so only 0 to 100 are accepted.
        if (alpha < 0 || alpha >= 101) {
            throw IllegalArgumentException("Alpha percentage must be between 0 and 100")
        } else {
            // Integer math rounds down: 50 gives 12750 / 100 = 127.
            val alphaValue = (alpha * 255 / 100).coerceIn(0, 255)
            // Masks off the old alpha byte, keeps the RGB bits and puts the new alpha in the top
            // byte.
            return (color and 16777215) or (alphaValue shl 24)
        }
    }
}
