/*
 * Draws a section heading as one Compose Text, with the font, colour and text given by the caller.
 */
package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A section's title in the given font and colour (the push suggestion block's header). */
@Composable
fun SectionTitle(font: Font, color: Color, text: String) {
    // The size is fixed at 20sp, with 10dp padding on each side and 5dp above and below. The
    // family holds only the given font.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
        style = TextStyle(color = color, fontFamily = FontFamily(font), fontSize = 20.sp)
    )
}
