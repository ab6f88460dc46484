package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerMockData

// Preview content showing the controls with mock data and no-op callbacks
@Composable
internal fun MiniplayerControlsLambda1() {
    // The green backdrop makes the controls' bounds visible in the preview.
    Box(modifier = Modifier.background(Color.Green), contentAlignment = Alignment.Center) {
        // Not playing shows the paused state. Callbacks do nothing because previews take no input.
        MiniplayerControls(
            progress = MiniplayerMockData.progress,
            title = "Racing Radio",
            subtitle = "Beep beep, so let's ride",
            isPlaying = false,
            isLoading = false,
            image = "",
            onPlayPauseClicked = {},
            onCloseClicked = {},
        )
    }
}
