/*
 * Maps Android text spans to Compose styles. Each constant names the span class it handles and
 * overrides copySpan. The override adds the matching style or annotation to an
 * AnnotatedString.Builder over the same start and end offsets. The spanClass field tells which
 * constant fits a given span. The CopierContext supplies colours that a span does not carry
 * itself, such as the primary colour for links.
 */
package app.leadform

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * The spans of a rich label's HTML that carry over into its [AnnotatedString], each with how it is
 * copied: a link keeps its address as a "URL" annotation and shows underlined in the label's colour.
 */
internal enum class ItemType(val spanClass: Class<out Any>) {
    STYLE(StyleSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // Only bold, italic and bold-italic are copied. Any other style value, such as
            // Typeface.NORMAL, adds nothing.
            when ((span as StyleSpan).style) {
                Typeface.BOLD -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC ->
                    builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
        }
    },
    UNDERLINE(UnderlineSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    },
    STRIKETHROUGH(StrikethroughSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
        }
    },
    COLOR(ForegroundColorSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // The span's ARGB int becomes a Compose Color as it is. For example, 0xFFFF0000 gives
            // opaque red.
            builder.addStyle(SpanStyle(color = Color((span as ForegroundColorSpan).foregroundColor)), start, end)
        }
    },
    URL(URLSpan::class.java) {
        override fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext) {
            // The tag "URL" stores the link target on the range, where getStringAnnotations can
            // find it by tag and offset. The visible style uses the context's primary colour.
            builder.addStringAnnotation("URL", (span as URLSpan).url, start, end)
            builder.addStyle(SpanStyle(color = context.primaryColor, textDecoration = TextDecoration.Underline), start, end)
        }
    };

    /**
     * start and end are offsets into the builder's text. For STYLE, COLOR and URL, the casts throw
     * ClassCastException if the span is not of the constant's spanClass.
     */
    abstract fun copySpan(span: Any, start: Int, end: Int, builder: AnnotatedString.Builder, context: CopierContext)
}
