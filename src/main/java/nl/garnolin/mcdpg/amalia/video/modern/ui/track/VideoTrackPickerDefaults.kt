/*
 * Builds picker colours, by default black content on a white container; either one can be
 * overridden by name.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.track

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

object VideoTrackPickerDefaults {
    fun colors(contentColor: Color = AmaliaColors.Black, containerColor: Color = AmaliaColors.White): VideoTrackPickerColors = VideoTrackPickerColors(contentColor, containerColor)
}
