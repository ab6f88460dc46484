package app.resources2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Design tokens of the article's author line: the space after the avatar and the name's type. */
object ArticleDetailResult {
    fun avatarSpacing(): Dp = 8.dp
    fun titleFontFamily(): String = "Roboto"
    fun titleFontSize(): TextUnit = 14.sp
    fun titleFontWeight(): String = "Bold"
    fun titleLineHeightScale(): Float = 1.25f
}
