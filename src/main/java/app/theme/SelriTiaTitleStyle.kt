package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.fonts.titleFont

/** The live blog's heading on the article page. */
val selriTiaTitleStyle = TextStyle(fontFamily = FontFamily(titleFont), fontSize = 22.sp)
