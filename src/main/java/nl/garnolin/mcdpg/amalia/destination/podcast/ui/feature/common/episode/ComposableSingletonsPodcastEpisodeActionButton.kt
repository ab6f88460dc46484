/*
 * Lays out two PodcastEpisodeActionButton instances side by side in a Row, each drawing its own
 * drawable resource and given an empty onClick.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

internal val podcastEpisodeActionButtonLambda1: @Composable () -> Unit = {
    Row {
        // Listed first, so it takes the Row's start position ahead of the bookmark-add icon.
        PodcastEpisodeActionButton(
            painter = painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
            onClick = {}
        )

        PodcastEpisodeActionButton(
            painter = painterResource(R.drawable.mcdpg_ic_podcast_bookmark_add),
            onClick = {}
        )
    }
}
