/*
 * Pairs the error container's background and content colours; the internal constructor keeps
 * construction inside this module.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.container

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
data class ErrorContainerColors internal constructor(
    val containerColor: Color,
    val contentColor: Color,
)
