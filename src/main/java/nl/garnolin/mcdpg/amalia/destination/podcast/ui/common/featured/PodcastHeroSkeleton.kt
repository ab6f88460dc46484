/*
 * Draws a loading placeholder for the hero, with square corners, as wide as its parent and
 * HeroHeight tall.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.featured

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton.PodcastSkeletonBox

@Composable
fun PodcastHeroSkeleton(modifier: Modifier = Modifier) {
    PodcastSkeletonBox(
        modifier = modifier
            .fillMaxWidth()
            .height(PodcastHeroDefaults.HeroHeight),
        RectangleShape
    )
}
