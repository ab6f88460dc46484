/*
 * Draws an empty box as a skeleton placeholder, using the caller's modifier and shape and the
 * podcast theme's skeleton colors.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastSkeletonBox(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(5.dp)
) {
    // Read during composition, so the colors follow whichever podcast theme is provided above this
    // call.
    val colors = LocalPodcastDestinationTheme.current.colors
    // Padding comes after skeleton, so the skeleton also covers the 20 dp top inset of this empty
    // box.
    Box(
        modifier = modifier
            .skeleton(
                shape = shape,
                backgroundColor = colors.skeletonBackground,
                highlightColor = colors.skeletonHighlight,
                true
            )
            .padding(
                top = 20.dp
            )
    )
}
