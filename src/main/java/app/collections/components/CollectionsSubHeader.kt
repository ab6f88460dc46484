/*
 * Shows an HTML snippet as centered, bold, white text with tappable links, using a classic Android
 * text view hosted in Compose. A Compose TextStyle is defined once, and the factory translates its
 * values by hand into view properties when the view is created. The update block parses the HTML
 * again into a Spannable each time it runs. Link taps go through LinkClickMovementMethod, which
 * hands each URL to onHyperLinkClicked.
 */
package app.collections.components

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import nl.garnolin.mcdpg.amalia.assets.R
import fonts.AppFonts
import links.LinkClickMovementMethod
import kotlin.math.max

@Composable
fun CollectionsSubHeader(
    html: String,
    onHyperLinkClicked: ((String) -> Unit),
) {
    val textStyle = TextStyle(
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.W700,
        fontFamily = FontFamily(AppFonts.bold),
        textAlign = TextAlign.Center,
        lineHeight = 27.sp,
    )
    val linkColor = colorResource(id = R.color.white)
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            // Extra spacing between lines, taken from the gap between line height and font size
            val lineSpacing = convertSpToPx(
                max(textStyle.lineHeight.value - textStyle.fontSize.value - 3f, 0f).toInt(),
                context
            )
            val textGravity = when (textStyle.textAlign) {
                // Only Center and End have their own gravity; every other alignment, including an
                // unset one, falls back to START.
                TextAlign.Center -> Gravity.CENTER
                TextAlign.End -> Gravity.END
                else -> Gravity.START
            }
            AppCompatTextView(
                context
            ).apply {
                // TextView reads this setter's value in sp, so the raw 18 is passed without
                // conversion.
                textSize = textStyle.fontSize.value
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    setTextIsSelectable(true)
                }
                // With lineHeight 27 and fontSize 18, the gap is max(27 - 18 - 3, 0) = 6 sp,
                // converted to pixels. It is added to each line with multiplier 1, so the font's
                // own spacing is not scaled.
                setLineSpacing(lineSpacing, 1f)
                setTextColor(textStyle.color.toArgb())
                gravity = textGravity
                // A missing weight defaults to Normal (400); this style sets W700, so the weight
                // here is 700.
                val weight = (textStyle.fontWeight ?: FontWeight.Normal).weight
                // From API 28 a typeface can be created at an exact numeric weight. Older versions
                // only offer NORMAL or BOLD, so weights of 700 or more map to BOLD.
                typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface.create(typeface, weight, false)
                } else {
                    Typeface.create(typeface, if (weight < 700) Typeface.NORMAL else Typeface.BOLD)
                }
                setLinkTextColor(linkColor.toArgb())
                // The lambda passes each tapped link's URL to onHyperLinkClicked and then returns
                // true.
                movementMethod = LinkClickMovementMethod { url ->
                    onHyperLinkClicked(url)
                    true
                }
            }
        },
        update = {
            it.text = buildLabeledSpannable(html, 0)
        }
    )
}

/**
 * Parses the HTML in compact mode. When labelWidth is positive, it first prepends one space
 * carrying a first-line indent of labelWidth pixels. With null, zero or a negative width, the
 * result is the parsed text alone, as with the 0 passed by the sub-header.
 */
private fun buildLabeledSpannable(html: String, labelWidth: Int?): Spannable {
    val span = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
    val paddedSpan = SpannableStringBuilder().apply {
        if (labelWidth != null && labelWidth > 0) {
            // The span starts empty at position 0 and is inclusive at both ends, so it grows over
            // everything appended after it. This gives the whole paragraph a first-line indent of
            // labelWidth and no indent on the lines that follow.
            setSpan(
                LeadingMarginSpan.Standard(labelWidth, 0),
                0,
                0,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            append(" ")
        }
        append(span)
    }
    // The mutable builder is copied into a SpannableString.
    return SpannableString.valueOf(paddedSpan)
}

private fun convertSpToPx(sp: Int, context: Context): Float {
    // Converts sp to pixels using the display metrics, so both screen density and the user's font
    // scale apply.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)
}
