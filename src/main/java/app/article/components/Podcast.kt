/*
 * Shows a single podcast embed for the given embed ID, or nothing at all when the ID is null. The
 * embed is wrapped in a row that carries one merged accessibility label from a string resource.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.MCDPGPodcastSingleEmbed

@Composable
fun Podcast(embedId: String?, viewPool: MCDPGEmbedViewPool) {
    // Returning before any composable is emitted leaves no empty row in the layout.
    if (embedId == null) {
        return
    }
    val contentDescription = stringResource(id = R.string.article_podcast)

    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The embed gets a fixed 160dp height and 10dp side padding.
        MCDPGPodcastSingleEmbed(
            mediaId = embedId,
            modifier = Modifier
                .height(160.dp)
                .padding(horizontal = 10.dp),
        )
    }
}
