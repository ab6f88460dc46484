package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSlug

/**
 * Composable that renders a podcast playlist embed.
 *
 * @param showSlug the slug of the podcast (show) whose playlist is shown.
 * @param playlistSlug the slug of the playlist within that show.
 * @param viewPool the viewPool of the screen's embeds; the Compose embed keeps no views in it.
 * @param modifier optional parameter to customize the modifier of this composable.
 */
@Composable
fun MCDPGPodcastPlaylistEmbed(
    showSlug: String,
    playlistSlug: String,
    @Suppress("UNUSED_PARAMETER") viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier,
) {
    PodcastPlaylistEmbed(
        slug = PodcastPlaylistSlug(showSlug = showSlug, playlistSlug = playlistSlug),
        modifier = modifier,
    )
}
