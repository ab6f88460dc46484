/*
 * Draws the translucent, rounded action bar of the current-audio screen. CurrentAudioActionBar
 * walks the given actions in order and turns each known one into a square tap target built by the
 * private Button helper. The speed action shows a bold text label wired to onSpeedClick, and the
 * queue action shows an icon wired to onQueueClick. Any other action draws nothing. A preview
 * renders the bar from mock data.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Fills the row's height at a fixed 54dp width, so inside the 54dp-high bar each target is a 54dp
 * square whose whole area takes the click.
 */
@Composable
private fun Button(
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(54.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun CurrentAudioActionBar(
    speedName: String,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    modifier: Modifier = Modifier
) {
    // The background alpha is always set to 0.2 regardless of the alpha passed in, so Color.Black
    // becomes 20% black. The 25dp gaps sit only between emitted buttons, and the whole group is
    // centred.
    Row(
        modifier = modifier
            .height(54.dp)
            .fillMaxWidth()
            .background(backgroundColor.copy(alpha = 0.2f), RoundedCornerShape(5.dp)),
        horizontalArrangement = Arrangement.spacedBy(25.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // List order sets button order, duplicates give repeated buttons, and an empty list leaves
        // an empty bar.
        actions.forEach { action ->
            when (action) {
                CurrentAudioAction.ChangeSpeed -> Button(onClick = onSpeedClick) {
                    // speedName is shown exactly as passed, such as "1x".
                    Text(
                        text = speedName,
                        fontSize = 18.sp,
                        color = foregroundColor,
                        fontWeight = FontWeight.Bold
                    )
                }

                CurrentAudioAction.ShowQueue -> Button(onClick = onQueueClick) {
                    // The content description comes from a string key, so screen readers can
                    // announce the icon.
                    Image(
                        painter = painterResource(R.drawable.mcdpg_current_audio_action_queue),
                        contentDescription = provideString(StringKey.Common.ContentDescription.OpenQueue)
                    )
                }

                else -> Unit
            }
        }
    }
}

/**
 * Uses placeholder values with no-op callbacks for the IDE preview only.
 */
@Preview
@Composable
fun PreviewCurrentAudioActionBar() {
    CurrentAudioActionBar(
        speedName = "1x",
        onSpeedClick = {},
        onQueueClick = {},
        actions = CurrentAudioMockData.actions,
        backgroundColor = Color.Black,
        foregroundColor = Color.White
    )
}
