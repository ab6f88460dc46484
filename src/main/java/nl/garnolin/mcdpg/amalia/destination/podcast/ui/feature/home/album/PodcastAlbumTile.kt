/*
 * Lays out one album as a clickable column of cover and two texts, styled from the podcast theme
 * read from a composition local; the width comes from the caller's modifier, and the cover fills
 * that width.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * A series as an album: its square cover, its name on up to two lines and the podcast's name.
 */
@Composable
internal fun PodcastAlbumTile(
    album: PodcastAlbum,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    // The whole column, cover and both texts, reacts to the click, with 5 dp between the children.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        // A null thumbnail becomes an empty url; `aspectRatio(1f)` after `fillMaxWidth` makes the
        // height equal to the width, e.g. a tile 144 dp wide gets a 144 dp square cover.
        CoverArt(
            imageUrl = album.thumbnail.orEmpty(),
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
        Text(
            text = album.name,
            style = typography.title,
            color = colors.titleText,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The podcast name stays on one line, so tiles in a row differ in height only by the
        // title's one or two lines.
        Text(
            text = album.podcastName,
            style = typography.smallBody,
            color = colors.bodyText,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
