package app.article.components

import android.graphics.Typeface
import android.text.Html
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

/**
 * An article text in HTML (bold, italic, underline and links): a tap on a link hands its address
 * to onHyperLinkClicked. indent (pixels, as the intro's measured label) indents the first line by
 * that much and 20 more; the titleStyle of the article does not change how running text looks.
 */
@Composable
fun HyperlinkText(
    modifier: Modifier = Modifier,
    text: String,
    indent: Int? = null,
    titleStyle: TitleStyle = TitleStyle.Regular,
    textStyle: TextStyle,
    hyperlinkTextColor: Color,
    onHyperLinkClicked: (url: String) -> Unit,
) {
    val firstLineIndent = indent?.takeIf { it > 0 }?.let { (it + 20).intToDp(LocalDensity.current) }
    val annotated = remember(text, hyperlinkTextColor, firstLineIndent) { htmlToAnnotated(text, hyperlinkTextColor, firstLineIndent?.value) }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            annotated.getStringAnnotations(tag = "url", start = offset, end = offset).firstOrNull()?.let { onHyperLinkClicked(it.item) }
        }
    )
}

private fun htmlToAnnotated(html: String, linkColor: Color, firstLineIndentSp: Float?): AnnotatedString {
    val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    // fromHtml ends paragraphs with line breaks; the trailing ones would leave an empty line.
    val plain = spanned.toString().trimEnd()
    return buildAnnotatedString {
        append(plain)
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span).coerceAtMost(plain.length)
            val end = spanned.getSpanEnd(span).coerceAtMost(plain.length)
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is URLSpan -> {
                    addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), start, end)
                    addStringAnnotation(tag = "url", annotation = span.url, start = start, end = end)
                }
            }
        }
    }.let { text ->
        // Only the first paragraph is indented. Its paragraph style breaks the line itself, so the
        // newline after it is left out.
        val firstBreak = text.indexOf('\n').takeIf { it >= 0 } ?: text.length
        if (firstLineIndentSp == null) text else buildAnnotatedString {
            withStyle(ParagraphStyle(textIndent = TextIndent(firstLine = firstLineIndentSp.sp, restLine = 0.sp))) {
                append(text.subSequence(0, firstBreak))
            }
            if (firstBreak < text.length) append(text.subSequence(firstBreak + 1, text.length))
        }
    }
}
