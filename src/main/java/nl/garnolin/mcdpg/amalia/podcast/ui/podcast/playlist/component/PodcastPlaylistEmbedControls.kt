/*
 * Lays out the playlist embed's player controls as one row: a seek bar that takes the free width,
 * next to a fixed-size play button. Position, duration, buffer, seek-bar enablement and play state
 * are only read from the state. Seek and play events go out through the callbacks, so the caller
 * decides what seeking and playing do.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar

/**
 * A column that contains the controls for the [PodcastPlaylistEmbed].
 *
 * @param state The state of the player.
 * @param onPlayClick A click for control play click.
 */
@Composable
fun PodcastPlaylistEmbedControls(
    state: PodcastPlaylistEmbedState,
    onPlayClick: (playState: AmaliaPlayButtonState) -> Unit,
    onSeekChange: (seekFraction: Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // weight(1f) gives the bar all width left after the 56 dp button and the 16 dp gap, so
            // a 360 dp row leaves it 288 dp. It is disabled when showSeekbar is false.
            AmaliaSeekBar(
                duration = state.durationMillis,
                position = state.positionMillis,
                onChange = onSeekChange,
                modifier = Modifier.weight(1f),
                enabled = state.showSeekbar,
                buffer = state.bufferedPercentage,
                onSeekStart = onSeekStart,
                onSeekStop = onSeekStop
            )
            AmaliaPlayButton(
                modifier = Modifier
                    .size(56.dp),
                onClick = onPlayClick,
                state = state.playState
            )
        }
    }
}

@Composable
fun PodcastSingleEmbedControlsPreview() {
    // Uses the mock default state with empty callbacks, so input has no effect.
    PodcastPlaylistEmbedControls(
        state = MockPodcastPlaylistEmbedState.default,
        onPlayClick = {},
        onSeekChange = {},
        onSeekStart = {},
        onSeekStop = {}
    )
}
