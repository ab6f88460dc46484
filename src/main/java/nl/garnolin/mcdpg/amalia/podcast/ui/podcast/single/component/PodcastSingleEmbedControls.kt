package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Displays the player controls for the podcast embed player.
 *
 * @param state The current state of the embed player.
 * @param onPlayClick Callback to invoke when the play button is clicked.
 * @param onSeekChange Callback to invoke when the seek position changes.
 * @param onSeekStart Callback to invoke when the seek action starts.
 * @param onSeekStop Callback to invoke when the seek action stops.
 * @param modifier [Modifier] to apply to the controls.
 */
@Composable
fun PodcastSingleEmbedControls(
    state: PodcastSingleEmbedState,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Live streams show the indicator instead of the seek bar, so onSeekChange,
            // onSeekStart and onSeekStop are never invoked while isLive is true.
            if (state.isLive) {
                PodcastSingleEmbedLiveIndicator(
                    modifier = Modifier.weight(1f)
                )
            } else {
                // Weight 1f makes the bar take all the width left after the 56 dp button and the
                // 16 dp gap.
                AmaliaSeekBar(
                    state.durationMillis,
                    state.positionMillis,
                    onSeekChange,
                    modifier = Modifier.weight(1f),
                    enabled = state.isSeekEnabled,
                    onSeekStart = onSeekStart,
                    onSeekStop = onSeekStop,
                    buffer = state.buffer
                )
            }

            AmaliaPlayButton(
                state = when (state.playState) {
                    // This when is exhaustive over PlayState, so adding a state requires a
                    // matching button mapping here.
                    PodcastSingleEmbedState.PlayState.Idle -> AmaliaPlayButtonState.Idle
                    PodcastSingleEmbedState.PlayState.Loading -> AmaliaPlayButtonState.Loading
                    // Only the Playing state depends on isLive: a live stream reports isVod =
                    // false, so the button can render differently for live playback than for
                    // on-demand audio.
                    PodcastSingleEmbedState.PlayState.Playing ->
                        AmaliaPlayButtonState.Playing(isVod = !state.isLive)
                },
                modifier = Modifier.size(56.dp),
                onClick = onPlayClick
            )
        }
    }
}

/**
 * Preview for [PodcastSingleEmbedControls].
 *
 * @param isLive Whether the podcast is live.
 */
@Composable
fun PodcastSingleEmbedControlsPreview(isLive: Boolean) {
    // Only isLive differs from the mock default, so both variants share the same position,
    // duration and play state.
    PodcastSingleEmbedControls(
        state = MockPodcastSingleEmbedState.default.copy(isLive = isLive),
        onPlayClick = {},
        onSeekChange = {},
        onSeekStart = {},
        onSeekStop = {}
    )
}

/**
 * Displays a live indicator for the podcast embed player.
 *
 * @param modifier [Modifier] to apply to the indicator.
 */
@Suppress("MagicNumber")
@Composable
private fun PodcastSingleEmbedLiveIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The line is translucent white at both ends and fully transparent in the middle, so the
        // centred label reads clearly over it. RoundedCornerShape(100) is 100 percent, which fully
        // rounds the 3 dp ends.
        Box(
            Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0x4DFFFFFF),
                            Color(0x00FFFFFF),
                            Color(0x4DFFFFFF)
                        )
                    ),
                    shape = RoundedCornerShape(100)
                )
        )

        Text(
            text = StringKey.Media.Playback.Live.provideString(),
            color = Color.White,
            style = LocalTextStyle.current.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
