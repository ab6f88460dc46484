/*
 * Draws an article headline as selectable 26.sp text, choosing font family and weight per
 * TitleStyle through two private extensions. Regular and Evtavio pick a family and leave the
 * weight unset, while UAM leaves the family unset and forces bold.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fonts.titleFont
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun Title(text: String, style: TitleStyle = TitleStyle.Regular) {
    // SelectionContainer lets readers long-press and copy the headline text.
    SelectionContainer {
        Text(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.primaryTextColor),
                fontSize = 26.sp,
                fontWeight = style.getFontWeight(),
                fontFamily = style.getFontFamily(),
                lineHeight = 30.sp
            )
        )
    }
}

@Composable
private fun TitleStyle.getFontFamily(): FontFamily? {
    return when (this) {
        TitleStyle.Regular -> titleFont.toFontFamily()
        // Evtavio titles use bundled Roboto Slab Bold instead of titleFont.
        TitleStyle.Evtavio -> Font(R.font.roboto_slab_bold).toFontFamily()
        // Null leaves fontFamily unspecified, so Text falls back to its default style's family.
        TitleStyle.UAM -> null
    }
}

@Composable
private fun TitleStyle.getFontWeight(): FontWeight? = when (this) {
    // Null leaves the weight unspecified, for Text to resolve from its defaults.
    TitleStyle.Regular -> null
    TitleStyle.Evtavio -> null
    TitleStyle.UAM -> FontWeight.Bold
}
