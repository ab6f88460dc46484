/*
 * Content and container colours that a track picker is drawn with.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.track

import androidx.compose.ui.graphics.Color

data class VideoTrackPickerColors(
    val contentColor: Color,
    val containerColor: Color
)
