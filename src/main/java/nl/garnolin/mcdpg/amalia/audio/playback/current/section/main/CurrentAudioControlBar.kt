/*
 * Draws a centered row of playback control buttons, one per entry in the given list and in list
 * order. Each control is turned into an icon, a localized content description and an icon height,
 * and TogglePlay switches between pause and play based on isPlaying. A tap hands the control back
 * through onControlClick, and the bar keeps no state of its own. The preview shows every control
 * on black with playback on.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
private fun Button(imageRes: Int, contentDescription: StringKey, imageHeight: Dp, onClick: () -> Unit) {
    // Every button gets the same 50dp square tap area whatever its icon height, so the 10dp gaps
    // between buttons stay even and the whole box, not just the image, responds to taps.
    Box(
        Modifier
            .size(50.dp)
            .aspectRatio(1f)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Only the height is constrained, so the width is left to the drawable's own size at that
        // height.
        Image(painterResource(imageRes), contentDescription = provideString(contentDescription), modifier = Modifier.height(imageHeight))
    }
}

@Composable
fun CurrentAudioControlBar(isPlaying: Boolean, controls: List<CurrentAudioControl>, onControlClick: (CurrentAudioControl) -> Unit) {
    // The row wraps its content, and this full-width box centers it. An empty list still takes the
    // full width but draws nothing.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Row(
            Modifier,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Buttons follow the list order exactly, and a control listed twice gets two buttons.
            for (control in controls) {
                // These three when expressions list every control with no else branch, so adding a
                // new control forces each mapping to be extended.
                val imageRes = when (control) {
                    CurrentAudioControl.SkipToPrevious -> R.drawable.mcdpg_current_audio_control_skip_to_previous
                    CurrentAudioControl.SeekBackwards -> R.drawable.mcdpg_media_notification_rewind
                    // While playing, the button shows pause, the action a tap would take.
                    CurrentAudioControl.TogglePlay -> if (isPlaying) R.drawable.mcdpg_current_audio_control_pause else R.drawable.mcdpg_current_audio_control_play
                    CurrentAudioControl.SeekForwards -> R.drawable.mcdpg_media_notification_forward
                    CurrentAudioControl.SkipToNext -> R.drawable.mcdpg_current_audio_control_skip_to_next
                }
                val key = when (control) {
                    CurrentAudioControl.SkipToPrevious -> StringKey.Media.Audio.Control.SkipToPrevious
                    CurrentAudioControl.SeekBackwards -> StringKey.Media.Audio.Control.SeekBackwards
                    CurrentAudioControl.TogglePlay -> if (isPlaying) StringKey.Common.ContentDescription.Pause else StringKey.Common.ContentDescription.Play
                    CurrentAudioControl.SeekForwards -> StringKey.Media.Audio.Control.SeekForwards
                    CurrentAudioControl.SkipToNext -> StringKey.Media.Audio.Control.SkipToNext
                }
                // TogglePlay at 50dp fills its whole box, while the 14dp seek icons leave more
                // empty tap area around them.
                val height = when (control) {
                    CurrentAudioControl.SkipToPrevious -> 24.dp
                    CurrentAudioControl.SeekBackwards -> 14.dp
                    CurrentAudioControl.TogglePlay -> 50.dp
                    CurrentAudioControl.SeekForwards -> 14.dp
                    CurrentAudioControl.SkipToNext -> 24.dp
                }
                // The lambda captures this loop's control, so each button reports its own control.
                Button(imageRes, key, height) { onControlClick(control) }
            }
        }
    }
}

@Preview
@Composable
fun PreviewCurrentAudioControlBar() {
    Box(Modifier.background(Color.Black)) {
        // entries passes every control in declaration order, and isPlaying = true makes TogglePlay
        // show the pause icon.
        CurrentAudioControlBar(
            isPlaying = true,
            controls = CurrentAudioControl.entries,
            onControlClick = {}
        )
    }
}
