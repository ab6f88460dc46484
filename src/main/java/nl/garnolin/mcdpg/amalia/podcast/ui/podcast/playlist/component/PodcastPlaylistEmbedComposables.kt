/*
 * Draws one placeholder row of a lazy list, as an item builder that receives the row index.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal val podcastPlaylistEmbedSkeletonLambda: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    if (index > 0) {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AmaliaColors.White.copy(alpha = 0.2f),
        )
    }
    PodcastPlaylistEmbedSkeletonItem(modifier = Modifier.fillMaxWidth())
}
