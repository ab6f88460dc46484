package typography

import androidx.compose.ui.text.font.Font
import app.fonts.titleFont

/** The font of teaser titles (the app's title font). */
fun defaultTitleFont(): Font = titleFont
