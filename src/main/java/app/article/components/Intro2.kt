/*
 * Lays out an article intro as an optional uppercase title badge in the brand color, stacked at
 * the top-left of a text block whose first line is indented by the badge's measured width so the
 * text starts beside it. HTML input goes through toHtmlText, which copies the platform parser's
 * spans into an AnnotatedString and tags links with "url" annotations that IntroText's click
 * handler looks up. Plain input goes to HyperlinkText. The badge width flows as state from the
 * title's size callback into the indent, so the text settles only after the title has been
 * measured.
 */
package app.article.components

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.assets.R as AssetsR

/**
 * A null or empty title draws no badge, so the indent stays 0 and the text starts flush. Both
 * children sit in a top-start Box and overlap, so only the indent keeps the text clear of the
 * badge.
 */
@Composable
fun Intro(
    text: String,
    title: String? = null,
    titleColor: Color = colorResource(id = AssetsR.color.white),
    brandColor: Color = colorResource(id = R.color.brandColor),
    titleStyle: TitleStyle = TitleStyle.Regular,
    isHtml: Boolean = false,
    onHyperLinkClicked: (url: String) -> Unit,
) {
    // Pixel width of the title box, fed to the text below as its first-line indent. It stays 0
    // until the title is measured, so the first frame has no indent and recomposes once the size
    // arrives.
    val titleHeight = remember { mutableStateOf(0) }
    Box(contentAlignment = Alignment.TopStart) {
        title?.let {
            if (it.isNotEmpty()) {
                // The outer 15dp matches the text's horizontal padding. The size callback comes
                // after it, so the reported width covers the colored rectangle with its inner 8dp
                // on each side, but not the outer 15dp.
                Text(
                    text = it.uppercase(),
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 2.dp)
                        .onSizeChanged { intSize ->
                            titleHeight.value = intSize.width
                        }
                        .drawBehind {
                            drawRect(color = brandColor)
                        }
                        .padding(horizontal = 8.dp, vertical = 0.dp),
                    style = TextStyle(
                        color = titleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
        }

        // Reading the state here makes the whole Box recompose when the title's measured width
        // changes.
        val indent = titleHeight.value
        val hyperlinkTextColor = colorResource(id = R.color.hyperlinkTextColor)
        val textStyle = TextStyle(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
        )
        // isHtml picks the renderer, and both receive the same padding, indent, styles and click
        // callback.
        if (isHtml) {
            IntroText(
                modifier = Modifier.padding(horizontal = 15.dp),
                html = text,
                indent = indent,
                titleStyle = titleStyle,
                textStyle = textStyle,
                hyperlinkTextColor = hyperlinkTextColor,
                onHyperLinkClicked = onHyperLinkClicked
            )
        } else {
            HyperlinkText(
                modifier = Modifier.padding(horizontal = 15.dp),
                text = text,
                indent = indent,
                titleStyle = titleStyle,
                textStyle = textStyle,
                hyperlinkTextColor = hyperlinkTextColor,
                onHyperLinkClicked = onHyperLinkClicked
            )
        }
    }
}

/**
 * Renders HTML as clickable text. A tap becomes a character offset, and if a "url" annotation
 * covers it, that annotation's link is passed to onHyperLinkClicked, while taps elsewhere do
 * nothing. A null indent means no first-line indent.
 */
@Composable
fun IntroText(
    modifier: Modifier = Modifier,
    html: String,
    indent: Int? = null,
    titleStyle: TitleStyle = TitleStyle.Regular,
    textStyle: TextStyle,
    hyperlinkTextColor: Color,
    onHyperLinkClicked: (url: String) -> Unit,
) {

    val firstLineIndent = indent?.let {
        // A measured title gets 20 extra pixels of gap, while 0 stays 0. With a width of 60px,
        // density 2.0 and font scale 1.0, 80px becomes 40.sp.
        val dpFirstLine = if (it > 0) {
            it + 20
        } else {
            it
        }
        // Converted to sp because TextIndent takes a TextUnit rather than pixels.
        dpFirstLine.intToDp(LocalDensity.current)
    }
    val annotatedText = toHtmlText(html, firstLineIndent ?: 0.sp, hyperlinkTextColor)
    ClickableText(
        text = annotatedText,
        modifier = modifier.padding(top = 3.dp),
        style = textStyle,
        onClick = { offset ->
            annotatedText.getStringAnnotations(tag = "url", start = offset, end = offset)
                .firstOrNull()?.let { onHyperLinkClicked(it.item) }
        }
    )
}


/**
 * Parses HTML with the platform parser and rebuilds the result in two passes: first the plain text
 * styled from its bold, italic, underline, color and link spans, then a copy whose first paragraph
 * carries the indent. For "<b>Hi</b> <a href="x">there</a>" the text is "Hi there", bold over
 * 0..2, and link color, underline and annotation "x" over 3..8.
 */
@Suppress("DEPRECATION")
private fun toHtmlText(
    html: String,
    firstLineIndent: TextUnit?,
    hyperlinkTextColor: Color
): AnnotatedString {
    // FROM_HTML_MODE_LEGACY exists from API 24, and older versions use the one-argument overload
    // that the suppression covers.
    val spannedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(html)
    }
    return buildAnnotatedString {
        val htmlText: String = spannedText.toString()
        append(htmlText)
        // Asking for Any returns every span. Span offsets index the appended text directly, since
        // it is the same string.
        val obj: Array<Any> = spannedText.getSpans(0, spannedText.length, Any::class.java)
        for (span in obj) {
            val spanStart = spannedText.getSpanStart(span)
            val spanEnd = spannedText.getSpanEnd(span)
            // Span types not listed are dropped, and a StyleSpan with none of the three listed
            // styles adds nothing.
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), spanStart, spanEnd)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), spanStart, spanEnd)
                    Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), spanStart, spanEnd)
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), spanStart, spanEnd)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), spanStart, spanEnd)
                is URLSpan -> {
                    addStyle(SpanStyle(color = hyperlinkTextColor, textDecoration = TextDecoration.Underline), spanStart, spanEnd)
                    // The tag must stay "url" to match the lookup in IntroText's click handler.
                    addStringAnnotation(tag = "url", annotation = span.url, start = spanStart, end = spanEnd)
                }
            }
        }
    }.let { text ->
        // Covers only the first paragraph, so only the very first line is indented. The paragraph
        // style ends that paragraph with a line break of its own, so its newline is left out.
        val firstBreak = text.indexOf('\n').takeIf { it >= 0 } ?: text.length
        buildAnnotatedString {
            withStyle(
                style = ParagraphStyle(
                    textIndent = TextIndent(
                        firstLine = firstLineIndent ?: 0.sp,
                        restLine = 0.sp,
                    )
                )
            ) {
                append(text.subSequence(0, firstBreak))
            }
            // For "Hi\nthere", firstBreak is 2, so "Hi" is indented and "there" follows without
            // the newline. With no newline the whole text is one indented paragraph and nothing
            // more is appended.
            if (firstBreak < text.length) append(text.subSequence(firstBreak + 1, text.length))
        }
    }
}

// Converts a pixel count to a TextUnit using the given density.
fun Int.intToDp(density: Density): TextUnit {
    // Dividing by density and font scale means the sp value maps back to the same pixel count when
    // laid out at any font scale.
    return with(density) { this@intToDp.toSp() }
}
