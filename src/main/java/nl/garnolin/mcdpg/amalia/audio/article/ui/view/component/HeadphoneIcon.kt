/*
 * Draws a square headphone badge for the audio embed. A tinted headphone image sits centred in a
 * box, and a 1 dp divider follows on the right. The row's aspectRatio(1f) makes its width equal
 * its height, and the weighted box takes whatever width the divider leaves. Colors are read from
 * LocalArticleAudioEmbedTheme at composition time, and the preview renders the icon inside
 * PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.audio.article.ui.R
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme

@Composable
fun HeadphoneIcon(modifier: Modifier = Modifier) {
    // This single theme lookup supplies both the image tint and the divider color.
    val colors = LocalArticleAudioEmbedTheme.current.colors
    // Square icon area followed by a thin vertical divider
    Row(
        modifier = modifier.aspectRatio(1f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this box all row width left after the 1 dp divider, so a 48 dp tall row
        // yields a 47 dp wide icon area.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // A null content description makes accessibility services skip the image. The 12 dp
            // padding on each side leaves a 23 dp wide drawing in a 47 dp box.
            Image(
                painter = painterResource(id = R.drawable.mcdpg_ic_headphones),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                colorFilter = ColorFilter.tint(colors.onBackground),
            )
        }

        // Full-height 1 dp line separating the icon from whatever follows the row.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(colors.divider),
        )
    }
}

@Preview
@Composable
fun PreviewHeadphoneIcon() {
    PreviewRoot {
        HeadphoneIcon()
    }
}
