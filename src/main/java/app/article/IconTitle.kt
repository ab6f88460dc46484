/*
 * Lays out one title row whose icon and text sit 5 dp apart and are centred on each other
 * vertically; the caller sets only the colour, and all other styling is fixed here.
 */
package app.article

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A title with an icon before it, both in one colour. */
@Composable
fun IconTitle(
    modifier: Modifier = Modifier,
    iconType: IconType,
    iconSize: IconSize,
    text: String,
    color: Color,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description is passed, so the icon is decoration and only the text is read
        // out.
        Icon(icon = iconType, iconSize = iconSize, iconColor = color)
        // Size, weight and line height are fixed, so every IconTitle looks alike apart from its
        // colour.
        Text(text = text, style = TextStyle(color = color, fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp))
    }
}
