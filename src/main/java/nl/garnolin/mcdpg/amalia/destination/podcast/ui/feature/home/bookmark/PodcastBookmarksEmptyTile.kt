/*
 * Draws a fixed-width card holding a circular icon badge above a centered title and body text,
 * with both strings looked up by string key. Colors and text styles come from the podcast
 * destination theme composition local, so its look follows whatever theme is provided above it.
 * Two previews render the same tile at normal and doubled font scale.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastBookmarksEmptyTile(modifier: Modifier = Modifier) {
    // Both values are read from the composition local on each composition, so a theme change
    // higher up recomposes the tile with new colors and styles.
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // Background comes before padding in the chain, so the surface color also fills the 10dp inset
    // around the content.
    Column(
        modifier = modifier
            .width(300.dp)
            .background(color = colors.surface)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Size sets the badge's measured bounds and the background is drawn over them, giving a
        // 42dp circle; the 22dp icon centered inside leaves a 10dp ring.
        Box(
            modifier = Modifier
                .background(
                    color = colors.secondaryButtonContainer,
                    shape = CircleShape,
                )
                .size(42.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.mcdpg_ic_podcast_bookmark_add),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = colors.secondaryButtonContent,
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With ellipsis, the title stops at 2 lines and the body at 3, so large font scales
            // truncate text instead of growing the tile without limit.
            Text(
                text = provideString(StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title),
                color = colors.titleText,
                style = typography.title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Text(
                text = provideString(StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body),
                color = colors.bodyText,
                style = typography.largeBody,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
    }
}

@Composable
@Preview
fun PreviewPodcastBookmarksEmptyTile() {
    PreviewRoot {
        PodcastBookmarksEmptyTile()
    }
}

/**
 * Doubling the font scale shows how the 300dp width and line limits truncate the title and body.
 */
@Composable
@Preview(fontScale = 2f)
fun PreviewPodcastBookmarksEmptyTileLargeFont() {
    PreviewRoot {
        PodcastBookmarksEmptyTile()
    }
}
