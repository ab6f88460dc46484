package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbed

/**
 * Composable that renders a single podcast embed.
 *
 * @param mediaId the mediaId (mcId) of the podcast that you want to render.
 * @param modifier optional parameter to customize the modifier of this composable.
 */
@Composable
fun MCDPGPodcastSingleEmbed(
    mediaId: String,
    modifier: Modifier = Modifier,
) {
    // This overload takes no view pool; the mcId overload (MCDPGPodcastSingleEmbedPooled.kt) reuses
    // views through MCDPGEmbedViewPool.
    PodcastSingleEmbed(
        mediaId = mediaId,
        modifier = modifier,
    )
}
