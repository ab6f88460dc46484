/*
 * Shows a podcast playlist embed inside a Row whose semantics merge its descendants under one
 * localized label, so accessibility services treat the whole playlist as a single element.
 */
package app.article.playlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.MCDPGPodcastPlaylistEmbed

@Composable
fun Playlist(podcastId: String?, title: String?, viewPool: MCDPGEmbedViewPool) {
    val a11yLabel = stringResource(R.string.article_podcast_playlist)

    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = a11yLabel
        },
    ) {
        // A null podcastId or title is passed on as an empty string; the embed has a fixed 400dp
        // height with 10dp horizontal padding.
        MCDPGPodcastPlaylistEmbed(
            podcastId.orEmpty(),
            title.orEmpty(),
            viewPool,
            modifier = Modifier
                .height(400.dp)
                .padding(horizontal = 10.dp)
        )
    }
}
