/*
 * Adapts the shared skeleton modifier to the podcast theme. It passes the theme's skeleton colors,
 * along with the caller's shape and visibility, to the common implementation.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton as commonSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * composed is needed because reading a CompositionLocal requires a composable context. The default
 * 5dp shape matches CoverArt's corners. isVisible follows a parameter that has a default, so
 * callers must pass it by name.
 */
internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    isVisible: Boolean,
): Modifier = composed {
    // Applies the shared skeleton modifier with the podcast theme's colors
    commonSkeleton(
        shape,
        LocalPodcastDestinationTheme.current.colors.skeletonBackground,
        LocalPodcastDestinationTheme.current.colors.skeletonHighlight,
        isVisible,
    )
}
