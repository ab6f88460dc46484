/*
 * Renders the Compose body of a snackbar from an HTML string. The string is parsed into an Android
 * Spanned, then converted into an AnnotatedString that keeps only bold, italic and underline
 * styling. The text sits in a rounded surface next to a close icon. Tapping the text runs the
 * optional onClick, and tapping the icon runs onClose, which CustomSnackbar.show wires to dismiss
 * the hosting snackbar.
 */
package snackbar

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import be.pellatix.android.news.mobile7sur7.R
import fonts.defaultFont
import nl.garnolin.mcdpg.amalia.assets.R as AssetsR

@Composable
internal fun SnackbarBody(text: String, onClick: (() -> Unit)?, onClose: () -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        // The body of the snackbar
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 38.dp),
            shape = RoundedCornerShape(5.dp),
            color = colorResource(id = R.color.snackbar_background_color)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Parsing runs on every recomposition. Compact mode separates block elements with
                // a single newline, so "<b>Saved</b> to list" becomes "Saved to list" with a bold
                // StyleSpan over 0..5.
                val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)

                // Weight gives the text all width left after the icon, so long messages wrap
                // instead of pushing the icon out. With a null onClick the text stays clickable
                // but does nothing.
                Text(
                    text = spanned.convertSpans(),
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .padding(12.dp)
                        .clickable { onClick?.invoke() },
                    style = TextStyle(
                        color = colorResource(AssetsR.color.white),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(defaultFont()),
                        lineHeight = 20.sp
                    )
                )

                // Because clickable comes after padding, only the inner 25dp of the 45dp box
                // reacts to taps.
                Image(
                    painter = painterResource(id = AssetsR.drawable.mcdpg_ic_close),
                    contentDescription = stringResource(id = R.string.close),
                    modifier = Modifier
                        .size(45.dp)
                        .padding(10.dp)
                        .clickable { onClose() }
                )
            }
        }
    }
}

/**
 * Appends the plain text first so that span offsets from the Spanned line up one to one with the
 * AnnotatedString. Each span is then mapped to a SpanStyle over the same range. Spans of any other
 * kind, such as links or colours, are dropped, and their text stays unstyled.
 */
private fun Spanned.convertSpans(): AnnotatedString {
    return buildAnnotatedString {
        append(this@convertSpans.toString())

        // Asking for Any over 0..length returns every span attached anywhere in the text.
        for (span in getSpans(0, length, Any::class.java)) {

            val start = getSpanStart(span)
            val end = getSpanEnd(span)

            // A StyleSpan whose style is not one of the three branches adds nothing, because the
            // inner when has no else.
            when (span) {
                is android.text.style.StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        start,
                        end
                    )

                    Typeface.ITALIC -> addStyle(
                        SpanStyle(fontStyle = FontStyle.Italic),
                        start,
                        end
                    )

                    // Bold-italic carries both attributes in one SpanStyle, so "<b><i>x</i></b>"
                    // renders as both even though it yields two nested spans.
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        ),
                        start,
                        end
                    )
                }

                is UnderlineSpan -> addStyle(
                    SpanStyle(textDecoration = TextDecoration.Underline),
                    start,
                    end
                )
            }
        }
    }
}
