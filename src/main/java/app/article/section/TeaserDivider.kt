/*
 * Draws a horizontal divider line, with an optional bold label centered over it.
 */
package app.article.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun TeaserDivider(modifier: Modifier = Modifier, text: String? = null) {
    // The outer box stacks its children and centers them, so the label lands over the middle of
    // the line.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(modifier = Modifier, contentAlignment = Alignment.CenterStart) {
            Divider(color = colorResource(id = R.color.dividerColor))
        }
        // The label's padded background is drawn on top of the line and hides it behind the text,
        // so the line looks split around the label. With null text only the line shows.
        if (text != null) {
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Text(
                    text = text, modifier = Modifier
                        .align(Alignment.Center)
                        .background(colorResource(id = R.color.primaryBackgroundColor))
                        .padding(10.dp), style = TextStyle(
                        color = colorResource(id = R.color.secondaryTextColor),
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
        }
    }
}
