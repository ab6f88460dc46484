/*
 * Shows a full-width gradient strip that fades in and out with isVisible. The strip runs from the
 * given background colour at zero alpha at the top to 75% alpha at the bottom. Its height comes
 * from CurrentAudioSectionScrollFadeValue, and the caller's modifier is applied to the animated
 * wrapper, so the caller decides where the strip sits.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

@Composable
internal fun CurrentAudioSectionScrollFade(
    isVisible: Boolean,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // Once isVisible turns false, the strip fades out and then leaves the layout, so it takes no
    // space while hidden.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(CurrentAudioSectionScrollFadeValue.height)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            backgroundColor.copy(alpha = 0f),
                            backgroundColor.copy(alpha = .75f)
                        )
                    )
                )
        )
    }
}

@Preview
@Composable
fun PreviewCurrentAudioSectionScrollFade() {
    CurrentAudioSectionScrollFade(
        isVisible = true,
        backgroundColor = Color.Black
    )
}
