package app.article

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** A heading on the article page in the given style and colour. */
@Composable
fun ArticleTitle(style: TextStyle, text: String, color: Color) {
    Text(text = text, style = style, color = color)
}
