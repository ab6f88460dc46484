/*
 * Builds a fixed-width, clickable podcast highlight tile and a preview for it. The tile passes the
 * highlight's image URL and the theme's albumArtFade color to BlurredImage as a backdrop. Over
 * that backdrop it stacks the same image as cover art, then the name and description. All colors
 * and typography come from the current podcast destination theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PodcastHighlightTile(
    podcastHighlight: PodcastHighlight,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The theme comes from a composition local, so the tile takes on whichever theme the enclosing
    // screen or PreviewRoot provides.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    val tileTextColor = colors.highlightText
    val tileColor = colors.background
    val highlightOverlay = colors.albumArtFade

    // The caller's modifier comes first, then clickable, then width and background. This way the
    // click area and background cover the whole fixed-width tile. Height is not set here, so it
    // comes from the caller's modifier or the parent layout.
    BlurredImage(
        imageUrl = podcastHighlight.imageUrl,
        modifier = modifier
            .clickable(onClick = onClick)
            .width(width = PodcastHomeDefaults.highlightWidth)
            .background(color = tileColor),
        fadeColor = highlightOverlay
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // The cover art is drawn first in a column that fills the tile, with a 15dp gap before
            // the text block.
            CoverArt(
                imageUrl = podcastHighlight.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = podcastHighlight.name,
                    modifier = Modifier.fillMaxWidth(),
                    style = typography.title,
                    color = tileTextColor,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    minLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = podcastHighlight.description,
                    modifier = Modifier.fillMaxWidth(),
                    style = typography.smallBody,
                    color = tileTextColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    minLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Renders the tile inside PreviewRoot for the given theme type. Its long sample description shows
 * the one-line truncation.
 */
@Composable
fun PreviewSeriesTile(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PreviewRoot(
        themeType = themeType
    ) {
        PodcastHighlightTile(
            podcastHighlight = PodcastHighlight(
                name = "Series Name",
                imageUrl = "",
                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore..."
            ),
            onClick = {}
        )
    }
}
