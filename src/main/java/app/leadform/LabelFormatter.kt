/*
 * Turns ad label data into display text. formatLabel puts a value into the label's template, and
 * toAnnotatedString copies Android spans into a Compose AnnotatedString over the same text.
 */
package app.leadform

import android.text.Spannable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

fun NativeAdModel.AbstractLabel.formatLabel(value: String): String {
    // Only the inserted value is upper-cased, so the template's own text keeps its case.
    return template.format(if (isUppercase) value.uppercase() else value)
}

fun Spannable.toAnnotatedString(primaryColor: Color): AnnotatedString {
    val annotatedStringPrintBuilder = AnnotatedString.Builder(toString())
    // This avoids to compute it on each annotation string copier
    val copierContext = CopierContext(primaryColor)
    // Each ItemType supplies a span class and its copier, so spans are added grouped by ItemType
    // order, then in getSpans order.
    for (spanType in ItemType.values()) {
        getSpans(0, this.length, spanType.spanClass).forEach { span ->
            spanType.copySpan(
                span = span,
                start = getSpanStart(span),
                end = getSpanEnd(span),
                builder = annotatedStringPrintBuilder,
                context = copierContext
            )
        }
    }
    return annotatedStringPrintBuilder.toAnnotatedString()
}
