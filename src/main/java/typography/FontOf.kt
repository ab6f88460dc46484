package typography

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.pritefen.compose.brandFontFamily

/** The font family that a design-system style names: "brand" is the brand's text font. */
fun fontFamilyOf(name: String): FontFamily = if (name == "brand") brandFontFamily else FontFamily.Default

/** The font weight that a design-system style gives as a number (400 regular, 700 bold). */
fun fontWeightOf(weight: Int): FontWeight = FontWeight(weight)
