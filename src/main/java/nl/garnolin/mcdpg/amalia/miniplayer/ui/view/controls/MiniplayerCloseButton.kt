/*
 * Draws a tappable, tinted close icon inside a circular clipped box and passes taps to the
 * caller's callback. A preview composable renders it on a dark background, using the icon and
 * color from a miniplayer theme built for the given preview theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

@Composable
public fun MiniplayerCloseButton(color: Color, @DrawableRes icon: Int, onCloseClicked: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.clip(CircleShape).clickable { onCloseClicked() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            colorFilter = ColorFilter.tint(color)
        )
    }
}

@Composable
public fun PreviewMiniplayerCloseButton(theme: PreviewTheme) {
    // The miniplayer theme is built from the preview theme and the current context, so the preview
    // shows the same icon and color a real theme would supply.
    val miniplayerTheme = theme.createMiniplayerTheme(LocalContext.current)
    PreviewRoot(
        theme = theme
    ) {
        Box(
            modifier = Modifier.background(Color.DarkGray)
        ) {
            MiniplayerCloseButton(color = miniplayerTheme.colors.iconColor, icon = miniplayerTheme.icons.close, onCloseClicked = {})
        }
    }
}
