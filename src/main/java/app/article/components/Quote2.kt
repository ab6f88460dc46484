/*
 * Renders a pull quote as one selectable column: a brand-tinted quote icon, the quote text in
 * 26sp, and an optional bold caption under it. fontFamilyOf picks the quote's font from
 * titleStyle, so the same component serves both title styles.
 */
package app.article.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fonts.titleFont
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun Quote(
    text: String,
    caption: String?,
    titleStyle: TitleStyle = TitleStyle.Regular,
) {

    // Lets the reader select and copy the quote text and caption.
    SelectionContainer {
        Column(
            Modifier
                .padding(
                    horizontal = 45.dp,
                    vertical = 20.dp
                )
                .semantics(mergeDescendants = true) {}
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_quote),
                contentDescription = stringResource(R.string.article_detail_quote),
                tint = colorResource(id = R.color.brandColor)
            )

            // The font follows titleStyle, so evtavio quotes look different from regular ones.
            Text(
                modifier = Modifier
                    .padding(vertical = 10.dp),
                text = text,
                style = TextStyle(
                    color = colorResource(id = R.color.primaryTextColor),
                    fontSize = 26.sp,
                    lineHeight = 30.sp,
                    fontFamily = fontFamilyOf(titleStyle)
                )
            )

            // A null caption shows nothing, but an empty string still adds an empty Text.
            caption?.let {
                Text(
                    text = it,
                    style = TextStyle(
                        color = colorResource(id = R.color.secondaryTextColor),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

@Composable
private fun fontFamilyOf(style: TitleStyle): FontFamily {
    // Evtavio uses Roboto Slab bold; every other TitleStyle falls back to titleFont.
    return when (style) {
        TitleStyle.Evtavio -> {
            FontFamily(
                Font(R.font.roboto_slab_bold)
            )
        }

        else -> {
            FontFamily(titleFont)
        }
    }
}
