/*
 * Renders a card subtitle as one line of 12sp text in the theme's supermenu description colour.
 */
package supermenu.cards

import com.pritefen.compose.superMenuComponentDescriptionColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.pritefen.compose.MaterialThemeCompose

@Composable
fun Subtitle(text: String) {
    // Text longer than the available width is cut to a single line that ends in an ellipsis.
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = MaterialTheme.colors.superMenuComponentDescriptionColor,
            fontSize = 12.sp
        )
    )
}
