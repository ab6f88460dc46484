/*
 * Keeps one parameterless composable lambda that only calls PreviewPodcastEpisodeLabelNoEpisode
 * and passes nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

internal val defaultGroupPreviewPodcastEpisodeLabelNoEpisodeLambda1: @Composable () -> Unit = {
    PreviewPodcastEpisodeLabelNoEpisode()
}
