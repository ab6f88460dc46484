/*
 * Renders HTML article text in Compose by hosting a platform AppCompatTextView that is styled from
 * an ArticleTextStyle. ArticleText reads colours, typeface and numeric weight during composition.
 * It builds and styles the view once in the factory. On each update it replaces the view's text
 * with the spannable from createHtmlSpannable. Link taps are routed through
 * LinkClickMovementMethod to onLinkClick.
 */
package app.article

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import links.LinkClickMovementMethod
import core.ui.util.fontWeight
import core.ui.util.resolveFontResource

@Composable
fun ArticleText (
    content: String,
    variant: ArticleTextStyle,
    alignment: TextAlignment = TextAlignment.LEFT,
    onLinkClick: ((url: String) -> Unit)? = null
) {
    // Colours and the font are resolved here, in composition, because the factory lambda below
    // cannot read composition locals or resources itself.
    val foregroundColor = colorResource(variant.color)
    val linkColor = colorResource(variant.linkDefaultColor)
    val typeface = ResourcesCompat.getFont(
        LocalContext.current,
        resolveFontResource(variant.fontFamily)
    )
    val fontWeight = fontWeight(variant.fontWeight).weight

    // The factory runs only when the view is created, so the style and alignment it captures are
    // not re-applied later; only the update block runs again with new content.
    AndroidView(
        factory = { context ->
            val horizontalAlignment = when (alignment) {
                TextAlignment.CENTER -> Gravity.CENTER
                TextAlignment.RIGHT -> Gravity.END
                TextAlignment.LEFT -> Gravity.START
            }
            AppCompatTextView(context).apply {
                textSize = variant.fontSize.value
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    setTextIsSelectable(true)
                }
                setLineSpacing(0f, variant.lineHeightMultiplier)
                setTextColor(foregroundColor.toArgb())
                gravity = horizontalAlignment
                // API 28 and above take the exact numeric weight; older versions fall back to two
                // cases, so 600 becomes NORMAL and 700 becomes BOLD.
                val resultTypeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface.create(
                        typeface,
                        fontWeight,
                        false
                    )
                } else {
                    Typeface.create(
                        typeface,
                        if (fontWeight < 700) Typeface.NORMAL else Typeface.BOLD
                    )
                }
                setTypeface(resultTypeface)
                setLinkTextColor(linkColor.toArgb())
                // The handler returns true for every link, whether or not onLinkClick is null.
                movementMethod = LinkClickMovementMethod { url ->
                    onLinkClick?.invoke(url)
                    true
                }
            }
        },
        update = { textView ->
            textView.text = createHtmlSpannable(
                html = content,
                labelWidth = 0
            )
        }
    )
}

fun createHtmlSpannable(html: String, labelWidth: Int?): Spannable =
    buildIndentedSpannable(html, labelWidth)

private fun buildIndentedSpannable(
    html: String,
    labelWidth: Int?
): Spannable {
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
    return SpannableStringBuilder().apply {
        // Indent the first line by labelWidth to leave room for a label
        if (labelWidth != null && labelWidth > 0) {
            setSpan(
                LeadingMarginSpan.Standard(labelWidth, 0),
                0, 0,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            append(" ")
        }
        append(spanned)
    }.let {
        SpannableString.valueOf(it)
    }
}
