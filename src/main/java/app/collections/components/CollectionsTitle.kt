/*
 * Draws a full-width, centered collection title in large, extra-bold white text, padded 16dp on
 * every side.
 */
package app.collections.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import fonts.AppFonts

@Composable
fun CollectionsTitle(
    text: String,
) {
    // The shadow has zero offset, so its 2px blur in the dark background color spreads evenly
    // around every glyph like a halo. Weight 750 lies between W700 and W800.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        text = text,
        style = TextStyle(
            color = Color.White,
            fontSize = 26.sp,
            fontWeight = FontWeight(750),
            fontFamily = FontFamily(AppFonts.extraBold),
            shadow = Shadow(
                color = colorResource(id = R.color.collections_dark_bg),
                offset = Offset(0.0f, 0.0f),
                blurRadius = 2f
            ),
            textAlign = TextAlign.Center,
            lineHeight = 34.sp,
        ),
    )
}
