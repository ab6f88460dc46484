/*
 * Fixed sizes for the podcast hero; the skeleton takes its height from HeroHeight.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.featured

import androidx.compose.ui.unit.dp

internal object PodcastHeroDefaults {
    val ImageSize = 124.dp
    val ActionHeight = 40.dp
    val HeroHeight = 344.dp
}
