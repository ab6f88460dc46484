/*
 * Renders an HTML string inside Compose by hosting a classic TextView.
 */
package common

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** Shows [html] as formatted text. */
@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier) {
    // factory builds the TextView once, and update parses the HTML again in compact mode whenever
    // html changes.
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = { it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) },
    )
}
