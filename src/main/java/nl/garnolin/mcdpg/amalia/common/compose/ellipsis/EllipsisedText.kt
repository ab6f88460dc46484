/*
 * Shortens a styled string so it fits a given number of lines and ends with a separately styled
 * ellipsis. EllipsisedText reads the available constraints, and createEllipsisedText measures the
 * content and the ellipsis with the same TextMeasurer. Only when the content visually overflows
 * does calculateLastTextChar pick a cut index. The result is then drawn by a Text capped at
 * lineCount lines.
 */
package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Composable
public fun EllipsisedText(
    contentText: String,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    lineCount: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    enforceMinLines: Boolean = false,
) {
    val textMeasurer = rememberTextMeasurer()
    // BoxWithConstraints exposes the incoming constraints, so the measurement below uses the same
    // width the Text is laid out in.
    BoxWithConstraints(modifier) {
        val contentAndEllipsis =
            createEllipsisedText(
                contentText = contentText,
                contentTextStyle = contentTextStyle,
                ellipsisText = ellipsisText,
                ellipsisTextStyle = ellipsisTextStyle,
                textMeasurer = textMeasurer,
                constraints = constraints,
                lineCount = lineCount,
                textStyle = textStyle,
            )
        Text(
            text = contentAndEllipsis,
            modifier = Modifier.fillMaxWidth(),
            style = textStyle,
            minLines = if (enforceMinLines) lineCount else 1,
            maxLines = lineCount,
        )
    }
}

@Preview
@Composable
public fun PreviewCustomEllipsised() {
    EllipsisedText(
        contentText = "Hello aaaaaaaaaaaaaaaa a a a a a a aa aaaa a a aaaaaa",
        contentTextStyle = SpanStyle(),
        ellipsisText = "...cut!",
        ellipsisTextStyle = SpanStyle(),
        lineCount = 1,
        textStyle = TextStyle(),
        modifier = Modifier.width(200.dp),
    )
}

private fun createEllipsisedText(
    contentText: String,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    textMeasurer: TextMeasurer,
    constraints: Constraints,
    lineCount: Int,
    textStyle: TextStyle,
): AnnotatedString {
    val contentAndEllipsis = buildAnnotatedString {
        withStyle(contentTextStyle) {
            append(contentText)
        }
    }
    val contentMeasuredText =
        textMeasurer.measure(
            text = contentAndEllipsis,
            style = textStyle,
            maxLines = lineCount,
            constraints = constraints,
        )

    val styledEllipsis = buildAnnotatedString { withStyle(ellipsisTextStyle) { append(ellipsisText) } }
    // This is measured without constraints, so its width is that of the ellipsis on one unwrapped
    // line.
    val ellipsisMeasuredText =
        textMeasurer.measure(
            text = styledEllipsis,
            style = textStyle,
        )

    // Content that fits within lineCount lines is returned unchanged, without the ellipsis.
    return if (contentMeasuredText.hasVisualOverflow) {
        calculateLastTextChar(
            contentMeasuredText,
            ellipsisMeasuredText.size.width,
            constraints.maxWidth,
        )?.let { index ->
            buildAnnotatedString {
                // The cut keeps only the characters before index. If no index is found, the full
                // content is returned and the Text maxLines clipping applies instead.
                append(contentText.substring(0, index))
                append(styledEllipsis)
            }
        } ?: contentAndEllipsis
    } else {
        contentAndEllipsis
    }
}

// Searches backwards from the last visible character for the index at which the ellipsis is
// considered to fit; returns null when no such index above 0 exists.
private fun calculateLastTextChar(
    measuredContent: TextLayoutResult,
    ellipsisWidth: Int,
    totalAvailableWidth: Int,
): Int? {
    val lastLineNumber = measuredContent.lineCount - 1

    return (measuredContent.getLineEnd(lastLineNumber, visibleEnd = true) - 1)
        .takeIf { end ->
            end > 0
        }?.let { end ->
            (end downTo 1).firstOrNull { charNumber ->
                totalAvailableWidth - measuredContent.getBoundingBox(charNumber).right > ellipsisWidth
            }
        }
}
