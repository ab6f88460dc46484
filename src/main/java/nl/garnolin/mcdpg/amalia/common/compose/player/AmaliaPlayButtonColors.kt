package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color

/**
 * Represents the container and content colors used in a play button.
 *
 * @param containerColor the background color for the play button container.
 * @param contentColor the color for the play button content.
 */
data class AmaliaPlayButtonColors(
    val containerColor: Color,
    val contentColor: Color,
)
