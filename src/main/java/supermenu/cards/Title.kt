package supermenu.cards

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.pritefen.compose.brandColor
import com.pritefen.compose.superMenuComponentTitleColor

/**
 * The title line of a supermenu card; a highlighted card shows it in the brand colour.
 */
@Composable
fun Title(text: String, highlighted: Boolean = false) {
    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = if (highlighted) MaterialTheme.colors.brandColor else MaterialTheme.colors.superMenuComponentTitleColor,
            fontSize = 16.sp
        )
    )
}
