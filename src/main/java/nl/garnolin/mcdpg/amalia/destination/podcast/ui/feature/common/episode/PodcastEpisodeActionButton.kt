/*
 * Draws one episode action as an 18dp icon centred in a 38dp clickable box. The tint comes from
 * the podcast destination theme, which is read from a composition local. PodcastEpisodeActionBar
 * creates one of these for each visible button.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PodcastEpisodeActionButton(painter: Painter, onClick: () -> Unit, modifier: Modifier = Modifier, contentDescription: String? = null) {
    // An enclosing composition must provide this theme, because its colors give the icon tint.
    val destinationTheme = LocalPodcastDestinationTheme.current
    val themeColors = destinationTheme.colors

    Box(
        modifier = modifier
            .size(38.dp)
            .noRippleClickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        // Icon
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(18.dp),
            tint = themeColors.secondaryButtonContent
        )
    }
}

@Preview
@Composable
fun PreviewPodcastEpisodeIconButton(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) {
    }
}
