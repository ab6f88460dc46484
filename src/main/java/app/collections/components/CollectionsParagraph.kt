/*
 * Renders paragraph HTML as centred white regular text in an AppCompatTextView inside AndroidView,
 * with 18 sp type and 27 sp lines. The Compose TextStyle is applied to the view once, in the
 * factory. The HTML is turned into a Spannable on every update, and links go through
 * LinkClickMovementMethod to onHyperLinkClicked. Its toSpannable can also indent the first line by
 * a label width using a leading margin span.
 */
package app.collections.components

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.pritefen.compose.regularFont
import links.LinkClickMovementMethod
import nl.garnolin.mcdpg.amalia.assets.R
import kotlin.math.max

@Composable
internal fun CollectionsParagraph(
    html: String,
    onHyperLinkClicked: (String) -> Unit
) {

    val textStyle = TextStyle(
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(regularFont),
        textAlign = TextAlign.Center,
        lineHeight = 27.sp
    )
    val linkColor = colorResource(R.color.white)

    // factory runs only when the view is created, so style, link colour and callback are fixed
    // then; update resets the text on recomposition and passes a label width of 0.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            // The view only supports extra spacing between lines, derived here from the style's line height
            val lineSpacing = toPixels(
                max(textStyle.lineHeight.value - textStyle.fontSize.value - 3f, 0f).toInt(),
                context
            )
            val textGravity = when (textStyle.textAlign) {
                TextAlign.Center -> Gravity.CENTER
                TextAlign.End -> Gravity.END
                else -> Gravity.START
            }
            AppCompatTextView(context).apply {
                // Interpreted as sp, giving an 18 sp text size.
                textSize = textStyle.fontSize.value
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    setTextIsSelectable(true)
                }
                // Here 27 - 18 - 3 = 6, so 6 sp of extra space is added between lines, converted
                // to pixels, for example 12 px where the sp scale is 2.
                setLineSpacing(lineSpacing, 1f)
                setTextColor(textStyle.color.toArgb())
                gravity = textGravity
                val weight = (textStyle.fontWeight ?: FontWeight.Normal).weight
                // Weight 400 is applied exactly from API 28; below that, 400 is under 700 and maps
                // to Typeface.NORMAL.
                typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface.create(typeface, weight, false)
                } else {
                    Typeface.create(typeface, if (weight < 700) Typeface.NORMAL else Typeface.BOLD)
                }
                setLinkTextColor(linkColor.toArgb())
                movementMethod = LinkClickMovementMethod {
                    onHyperLinkClicked(it)
                    true
                }
            }
        },
        update = {
            it.text = html.toSpannable(0)
        }
    )

}

/**
 * Builds the displayed text from parsed HTML, optionally prefixed by a first-line indent.
 */
private fun String.toSpannable(labelWidth: Int?): Spannable {
    val text = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
    val ret = SpannableStringBuilder()
    // A null or non-positive width skips the margin, so the 0 passed from update leaves the text
    // unindented.
    if (labelWidth != null && labelWidth > 0) {
        // Standard(labelWidth, 0) indents a paragraph's first line by labelWidth pixels and later
        // lines by 0; with 40, only the first line starts 40 px in.
        val leftMargin = LeadingMarginSpan.Standard(labelWidth, 0)
        // The span is set on an empty range with inclusive flags so that text inserted at its end,
        // the space and then the HTML, extends it over the content.
        ret.setSpan(leftMargin, 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ret.append(" ")
    }
    ret.append(text)
    return SpannableString.valueOf(ret)
}

/**
 * Same sp-to-pixel conversion as the intro text: display metrics apply the font scale, and the Int
 * parameter drops any fraction.
 */
private fun toPixels(sp: Int, context: Context): Float {
    val metrics = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics)
}
