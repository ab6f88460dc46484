package app.article.text

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/** A text that reads as a link (in linkColor, underlined); a tap on it calls onLinkClick. */
@Composable
fun LinkText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    linkColor: Color,
    onLinkClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onLinkClick),
        style = style.copy(color = linkColor, textDecoration = TextDecoration.Underline),
    )
}
