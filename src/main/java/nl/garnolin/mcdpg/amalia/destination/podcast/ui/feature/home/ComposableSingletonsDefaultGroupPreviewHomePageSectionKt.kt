/*
 * Keeps one stored composable lambda that renders PreviewHomePageSection without arguments, so
 * callers share one instance.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.Composable

object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastuifeaturehomeDefaultGroupPreviewHomePageSectionKt` {

    internal val `lambda-1`: @Composable () -> Unit = {
        PreviewHomePageSection()
    }
}
