package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.ext.toHHmSS

/**
 * A row that shows the playback position and duration for the [PodcastPlaylistEmbed].
 *
 * @param state The state of the player.
 */
@Composable
fun PodcastPlaylistEmbedFooter(
    state: PodcastPlaylistEmbedState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
    ) {
        // When the duration is hidden, the Row is still laid out with the caller's modifier but
        // stays empty.
        if (state.showTimestamps) {
            // Both values are formatted with toHHmSS and joined as "position / duration".
            Text(
                text = "${state.positionMillis.toHHmSS()} / ${state.durationMillis.toHHmSS()}",
                color = AmaliaColors.White,
                fontSize = 12.sp
            )
        }
    }
}
