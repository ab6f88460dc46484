/*
 * Renders intro HTML as centred white extra-bold text in an AppCompatTextView hosted by
 * AndroidView. A Compose TextStyle is defined first and then mapped by hand onto the view in the
 * factory: size, line spacing, colour, gravity and weight. The HTML is parsed into a Spannable on
 * every update. Links are handled by a LinkClickMovementMethod that passes each link's string to
 * onHyperLinkClicked.
 */
package app.collections.components

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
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
import fonts.AppFonts
import links.LinkClickMovementMethod
import nl.garnolin.mcdpg.amalia.assets.R
import kotlin.math.max

@Composable
fun CollectionsIntro(
    html: String,
    onHyperLinkClicked: (String) -> Unit
) {

    val textStyle = TextStyle(
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight(800),
        fontFamily = FontFamily(AppFonts.extraBold),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    )
    // Resolved here because colorResource is composable and cannot be called inside the factory
    // lambda.
    val linkColor = colorResource(R.color.white)

    // factory runs only when the view is created, so the style, link colour and callback are
    // captured at that point; update runs after that and again on recomposition, and it sets only
    // the text.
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
                // A plain float here is read as sp, so the 20.sp style becomes a 20 sp text size.
                textSize = textStyle.fontSize.value
                // Selection is turned on only above API 26, that is from API 27 onwards.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    setTextIsSelectable(true)
                }
                // For this style 20 - 20 - 3 is negative, so max clamps it to 0 and no extra space
                // is added; the multiplier 1f keeps the default line height.
                setLineSpacing(lineSpacing, 1f)
                setTextColor(textStyle.color.toArgb())
                gravity = textGravity
                val weight = (textStyle.fontWeight ?: FontWeight.Normal).weight
                // From API 28 the exact weight 800 is applied; older versions only know normal and
                // bold, so weights of 700 and above, including 800, become bold.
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
            it.text = html.toSpannable()
        }
    )

}

/**
 * Parses the HTML in compact mode, copies its spans into a builder, and returns them as a new
 * SpannableString.
 */
private fun String.toSpannable(): Spannable {
    val text = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
    val ret = SpannableStringBuilder()
    ret.append(text)
    return SpannableString.valueOf(ret)
}

/**
 * Converts sp to pixels with the display metrics, so the font scale affects the result; the Int
 * parameter means fractional sp values are truncated before the call.
 */
private fun toPixels(sp: Int, context: Context): Float {
    val metrics = context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics)
}
