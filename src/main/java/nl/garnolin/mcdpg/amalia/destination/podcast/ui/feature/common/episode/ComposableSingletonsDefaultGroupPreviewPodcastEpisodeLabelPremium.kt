/*
 * Holds a parameterless composable lambda that only calls PreviewPodcastEpisodeLabelPremium,
 * passing no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

internal val defaultGroupPreviewPodcastEpisodeLabelPremiumLambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeLabelPremium()
}
