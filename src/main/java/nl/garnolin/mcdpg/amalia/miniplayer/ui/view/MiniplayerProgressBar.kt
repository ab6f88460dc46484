/*
 * Draws the miniplayer's thin determinate progress line, with colours and fraction passed in. The
 * preview takes those colours from the miniplayer theme built from the preview theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

@Composable
fun MiniplayerProgressBar(
    indicatorColor: Color,
    trackColor: Color,
    progressFraction: Float
) {
    // A fixed 2 dp height and full width make a strip, not a bar. A progressFraction of 0.7 fills
    // 70% of the width with indicatorColor and leaves the rest as trackColor.
    LinearProgressIndicator(
        modifier = Modifier
            .height(2.dp)
            .fillMaxWidth(),
        progress = progressFraction,
        color = indicatorColor,
        trackColor = trackColor
    )
}

@Composable
fun PreviewMiniplayerProgressBar(theme: PreviewTheme) {
    // Built from the current context outside PreviewRoot.
    val miniplayerTheme = theme.createMiniplayerTheme(LocalContext.current)

    PreviewRoot(theme) {
        MiniplayerProgressBar(
            indicatorColor = miniplayerTheme.colors.progressIndicator,
            trackColor = miniplayerTheme.colors.progressTrack,
            progressFraction = 0.7f
        )
    }
}
