/*
 * Immutable set of container, indicator and text colors, built by
 * VideoLiveIndicatorDefaults.colors.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class VideoLiveIndicatorColors(
    val containerColor: Color,
    val indicatorColor: Color,
    val textColor: Color
)
